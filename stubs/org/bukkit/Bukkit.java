// Stand-in for the Bukkit API (the host server): static access to the running Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit
{
	static Server server;

	public static Player getPlayer(String name)
	{
		for (Player p : server.players)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return server.players;
	}

	public static void broadcastMessage(String message)
	{
		for (Player p : new ArrayList<Player>(server.players))
			p.sendMessage(message);
		server.console.sendMessage(message);
	}
}
