// Stand-in for the Bukkit API (the host server): an online player; PermissionsEx answers its permissions.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Player extends CommandSender
{
	private final String name;
	private Location location;

	public Player(String name, Location location)
	{
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public Location getLocation() { return location; }

	public boolean hasPermission(String permission)
	{
		return PermissionsEx.getUser(this).has(permission);
	}

	/**
	 * Always succeeds here; Bukkit's teleport returns false when a teleport fails.
	 */
	public boolean teleport(Location location)
	{
		this.location = location;
		return true;
	}

	public void kickPlayer(String reason)
	{
		Bukkit.getOnlinePlayers().remove(this);
		System.out.println(name + " was kicked: " + reason);
	}

	@Override
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}
}
