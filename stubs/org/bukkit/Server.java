// Stand-in for the Bukkit host server, not a rebuild of it: loads the plug-in from plugin.yml, takes console lines, ticks the scheduler.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server
{
	final List<Player> players = new ArrayList<Player>();
	final CommandSender console = new CommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final File pluginsFolder;
	private JavaPlugin plugin;

	public Server(File pluginsFolder)
	{
		this.pluginsFolder = pluginsFolder;
		pluginsFolder.mkdirs();
		// Replaced on each construction; Bukkit's setServer refuses to take a second server.
		Bukkit.server = this;
		PermissionsEx.load(pluginsFolder);
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }

	// as a server does: plugin.yml from the classpath names the main class, the plug-in's name and its commands
	public void enable() throws Exception
	{
		Map<?, ?> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		// Only the command names are read; Bukkit also applies each command's aliases and
		// permission from plugin.yml.
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put(name.toString(), new Command());
		plugin = (JavaPlugin) Class.forName(description.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, description.get("name").toString()), commands);
		plugin.onEnable();
	}

	public void disable()
	{
		// Only onDisable runs here; Bukkit also cancels the plug-in's tasks and unregisters its
		// listeners.
		plugin.onDisable();
	}

	public void tick()
	{
		scheduler.tick();
	}

	// one console line: join NAME [X Y Z], NAME /COMMAND ARGS..., /COMMAND ARGS..., place NAME; false for stop
	public boolean console(String line) throws ReflectiveOperationException
	{
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop"))
			return false;
		if (words[0].startsWith("/"))
			dispatch(console, words);
		else if (words[0].equals("join") && words.length > 1)
			players.add(new Player(words[1], words.length > 4 ? new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])) : new Location(0, 0, 0)));
		else
		{
			boolean place = words[0].equals("place") && words.length > 1;
			Player player = Bukkit.getPlayer(place ? words[1] : words[0]);
			if (player == null)
				console.sendMessage("Not an online player: " + line);
			else if (place)
				pluginManager.callEvent(new BlockPlaceEvent());
			else
				dispatch(player, Arrays.copyOfRange(words, 1, words.length));
		}
		return true;
	}

	private void dispatch(CommandSender sender, String[] words)
	{
		String label = words.length == 0 ? "" : words[0].replaceFirst("^/", "").toLowerCase();
		Command command = commands.get(label);
		if (command == null)
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else
			try
			{
				// The boolean result is dropped here; Bukkit sends the command's usage from
				// plugin.yml when the executor returns false.
				command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"));
		server.enable();
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				try
				{
					for (String line; (line = in.readLine()) != null; )
						lines.add(line);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				lines.add("stop");
			}
		});
		reader.setDaemon(true);
		reader.start();
		while (true)
		{
			for (String line; (line = lines.poll()) != null; )
				if (!line.trim().isEmpty() && !server.console(line))
				{
					server.disable();
					System.exit(0);
				}
			server.tick();
			Thread.sleep(50);
		}
	}
}
