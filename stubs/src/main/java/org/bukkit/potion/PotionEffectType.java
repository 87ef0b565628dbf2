// Stand-in for the Bukkit API: the potion effects that WonderDrugs gives.
package org.bukkit.potion;

public enum PotionEffectType {
	ABSORPTION, CONFUSION, DAMAGE_RESISTANCE, FIRE_RESISTANCE, INCREASE_DAMAGE, NIGHT_VISION, REGENERATION, SLOW
}
