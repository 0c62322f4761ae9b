// Stand-in for the Bukkit API (the host server): runs repeating tasks as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	public static class Task
	{
		final int id;
		final Runnable runnable;
		final long period;
		long next;

		Task(int id, Runnable runnable, long next, long period)
		{
			this.id = id;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;
	private int lastId;

	// the task's id, for cancelTask
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		// The plugin argument is dropped; Bukkit records the owning plug-in of each task.
		tasks.add(new Task(++lastId, task, tick + delay, period));
		return lastId;
	}

	public void cancelTask(int id)
	{
		tasks.removeIf(t -> t.id == id);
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
