// Stand-in for the Bukkit API (the host server): the chat colours the plug-in uses.
package org.bukkit;

public enum ChatColor
{
	RED('c'), AQUA('b'), GREEN('a'), DARK_RED('4'), DARK_AQUA('3'), YELLOW('e'), GOLD('6');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
