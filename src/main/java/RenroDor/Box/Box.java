/*
 * Static helpers shared by the command classes: sender type checks, logging through the plugin's
 * shared logger, counting or naming online players by permission, and the standard usage and
 * permission-denied messages.
 */
package RenroDor.Box;

import RenroDor.RenroDor_2;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Box 
{
	
	public static boolean isAPlayer(CommandSender sender)
	{
		if(sender instanceof Player)
		{
			return true;
		}
		return false;
	}
	public static void Log(String message)
	{
		RenroDor_2.log.info(message);
	}
	public static int playersWithPermCount(String permission)
	{
		int count = 0;
		for(Player p : Bukkit.getOnlinePlayers())
		{
			if(p.hasPermission(permission))
			{
				count++;
			}
		}
		return count;
	}
	/**
	 * Display names are deduplicated, so two players with the same display name appear once; the
	 * order follows the server's online player iteration.
	 */
	public static ArrayList<String> playersWithPermNames(String permission)
	{
		ArrayList<String> names = new ArrayList<String>();
		for(Player p : Bukkit.getOnlinePlayers())
		{
			if(p.hasPermission(permission))
				if(!names.contains(p.getDisplayName()))
				names.add(p.getDisplayName());
		}
		return names;
	}
	/**
	 * Counts by walking the online players, so the result matches the size of getOnlinePlayers at
	 * the moment of the call.
	 */
	public static int playersOnline()
	{
		int count = 0;
		for(Player p : Bukkit.getOnlinePlayers())
		{
			count++;
		}
		return count;
	}
	public static void properUse(CommandSender sender, String message)
	{
		sender.sendMessage(Colors.errorColor+"Proper Use: "+message);
	}
	public static void noPerms(Player sender)
	{
		sender.sendMessage(Messages.noPerms);
	}
}
