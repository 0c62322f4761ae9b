// Stand-in for the Bukkit API (the host server): who types a command; as itself, the console.
package org.bukkit.command;

public class CommandSender
{
	public void sendMessage(String message)
	{
		System.out.println(message);
	}
}
