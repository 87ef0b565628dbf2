// Stand-in for the Bukkit API: the server as plugins see it.
package org.bukkit;

import java.io.PrintStream;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final World world;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(PrintStream out) {
		world = new World("world", out);
	}

	public World getWorld() {
		return world;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Player getPlayer(String name) {
		for (Player player : world.getPlayers()) {
			// Exact, case-sensitive match in this stub; Bukkit's getPlayer also accepts a name
			// prefix, ignoring case.
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}
}
