// Stand-in for the Bukkit API: the one world, which prints all that happens in it.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {

	private final String name;
	private final PrintStream out;
	private final List<Player> players = new ArrayList<Player>();

	public World(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public List<Player> getPlayers() {
		return players;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print(name + " sound " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
	}

	public void strikeLightning(Location location) {
		// Only prints; Bukkit strikes real lightning, which can hurt entities and start fires.
		print(name + " lightning at " + location);
	}

	public void print(String line) {
		out.println(line);
	}
}
