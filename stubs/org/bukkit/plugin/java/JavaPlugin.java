// Stand-in for the Bukkit API (the host server): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private Map<String, Command> commands;

	public final void init(Server server, File dataFolder, Map<String, Command> commands)
	{
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public File getDataFolder() { return dataFolder; }
	public Server getServer() { return server; }

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
