// Stand-in for the Bukkit API: chat colours, printed as the game's colour codes.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
