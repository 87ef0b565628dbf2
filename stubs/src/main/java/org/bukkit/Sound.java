// Stand-in for the Bukkit API: the sounds that WonderDrugs plays.
package org.bukkit;

public enum Sound {
	BURP, CAT_HIT, CHEST_OPEN, EAT, ENDERDRAGON_GROWL, FIZZ, FUSE
}
