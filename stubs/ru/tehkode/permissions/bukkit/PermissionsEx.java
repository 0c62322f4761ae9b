// Stand-in for the PermissionsEx plug-in: the users and groups of <plugins folder>/PermissionsEx/permissions.yml.
package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx
{
	private static PermissionManager manager;

	public static void load(File pluginsFolder)
	{
		manager = new PermissionManager(new File(pluginsFolder, "PermissionsEx/permissions.yml"));
	}

	public static PermissionManager getPermissionManager()
	{
		return manager;
	}

	public static PermissionUser getUser(Player player)
	{
		return new PermissionUser(manager, player.getName());
	}
}
