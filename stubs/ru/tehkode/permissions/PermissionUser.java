// Stand-in for the PermissionsEx plug-in: a user of permissions.yml, with its own permissions and those of its groups.
package ru.tehkode.permissions;

public class PermissionUser
{
	private final PermissionManager manager;
	private final String path;

	public PermissionUser(PermissionManager manager, String name)
	{
		this.manager = manager;
		this.path = "users." + name;
	}

	public boolean has(String permission)
	{
		if (PermissionManager.contains(manager.list(path + ".permissions"), permission))
			return true;
		for (String group : manager.list(path + ".group"))
			if (manager.getGroup(group).has(permission))
				return true;
		return false;
	}

	public boolean inGroup(String group)
	{
		return PermissionManager.contains(manager.list(path + ".group"), group);
	}

	public void addPermission(String permission)
	{
		manager.add(path + ".permissions", permission);
	}
}
