// Stand-in for the Bukkit API (the host server): runs repeating tasks as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	public static class Task
	{
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period)
		{
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;

	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(new Task(task, tick + delay, period));
	}

	public void cancelAllTasks()
	{
		tasks.clear();
	}

	public List<Task> getPendingTasks()
	{
		return tasks;
	}

	public void tick()
	{
		tick++;
		for (Task t : new ArrayList<Task>(tasks))
			if (t.next <= tick)
			{
				t.runnable.run();
				t.next += t.period;
			}
	}
}
