// Stand-in for the Bukkit API: the enchantment that marks the five items.
package org.bukkit.enchantments;

public enum Enchantment {
	LUCK
}
