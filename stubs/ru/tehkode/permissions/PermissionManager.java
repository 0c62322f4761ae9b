// Stand-in for the PermissionsEx plug-in: reads and writes permissions.yml (groups with permissions; users with groups and permissions).
package ru.tehkode.permissions;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class PermissionManager
{
	private final File file;
	private final YamlConfiguration data = new YamlConfiguration();

	public PermissionManager(File file)
	{
		this.file = file;
		try
		{
			if (file.exists())
				data.load(file);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public List<PermissionGroup> getGroups()
	{
		List<PermissionGroup> groups = new ArrayList<PermissionGroup>();
		ConfigurationSection section = data.getConfigurationSection("groups");
		if (section != null)
			for (String name : section.getKeys(false))
				groups.add(new PermissionGroup(this, name));
		return groups;
	}

	public PermissionGroup getGroup(String name)
	{
		return new PermissionGroup(this, name);
	}

	List<String> list(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = data.get(path);
		if (value instanceof List)
			for (Object o : (List<?>) value)
				list.add(String.valueOf(o));
		else if (value != null)
			list.add(value.toString());
		return list;
	}

	void add(String path, String permission)
	{
		List<String> list = list(path);
		list.add(permission);
		data.set(path, list);
		file.getParentFile().mkdirs();
		try
		{
			data.save(file);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	// permission names compare without case, as Bukkit's do
	static boolean contains(List<String> names, String name)
	{
		// Only exact names match here; PermissionsEx also grants permissions through wildcards
		// such as a trailing asterisk.
		for (String n : names)
			if (n.equalsIgnoreCase(name))
				return true;
		return false;
	}
}
