// Stand-in for the PermissionsEx plug-in: a group of permissions.yml.
package ru.tehkode.permissions;

public class PermissionGroup
{
	private final PermissionManager manager;
	private final String name;

	PermissionGroup(PermissionManager manager, String name)
	{
		this.manager = manager;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public boolean has(String permission)
	{
		// Reads only the group's own list; PermissionsEx also checks inherited groups.
		return PermissionManager.contains(manager.list("groups." + name + ".permissions"), permission);
	}
}
