/*
 * Chat colours kept as static fields, one for each kind of message part: errors, two notification
 * tones, player and other names, groups and commands.
 */
package RenroDor.Box;

import org.bukkit.ChatColor;

public class Colors 
{
	public static ChatColor errorColor = ChatColor.RED;
	public static ChatColor notificationColor = ChatColor.YELLOW;
	public static ChatColor notificationColor2 = ChatColor.GOLD;
	public static ChatColor playerColor = ChatColor.GREEN;
	public static ChatColor nameColor = ChatColor.GREEN;
	public static ChatColor groupColor = ChatColor.AQUA;
	public static ChatColor commandColor = ChatColor.AQUA;
}
