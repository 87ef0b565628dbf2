// Stand-in for the Bukkit API: the server's scheduler, which the server ticks 20 times a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {

	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private long currentTick;

	void schedule(BukkitRunnable task, long delay, long period) {
		task.nextTick = currentTick + delay;
		task.period = period;
		tasks.add(task);
	}

	public void tick() {
		currentTick++;
		for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
			if (!task.cancelled && task.nextTick <= currentTick) {
				task.run();
				task.nextTick += task.period;
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
