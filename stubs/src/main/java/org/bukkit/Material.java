// Stand-in for the Bukkit API: the item types that WonderDrugs uses.
package org.bukkit;

public enum Material {
	AIR, GOLD_BLOCK, INK_SACK, NETHER_STAR, RED_MUSHROOM, SUGAR, SUGAR_CANE, WOOL
}
