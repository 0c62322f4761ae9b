/*
 * Handles the admin reload command by rebuilding the shared ticket file handle and YAML store that
 * live as static fields on RenroDor_2. It recreates the folder and file if they are absent, then
 * loads them from disk. The steps repeat the startup sequence in onEnable, so later ticket reads
 * and saves use the freshly loaded data. Players without AL.Admin are refused, while console
 * senders skip the permission check.
 */
package RenroDor.AdminCommands;

import static RenroDor.RenroDor_2.SavedTickets;
import static RenroDor.RenroDor_2.localTickets;
import static RenroDor.RenroDor_2.pluginFolder;

import RenroDor.RenroDor_2;
import RenroDor.Box.Box;
import RenroDor.Box.Colors;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Reload implements CommandExecutor
{
    private RenroDor_2 plugin;
    public Reload(RenroDor_2 plugin)
    {
        this.plugin = plugin;
    }
    
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) 
	{
		Player p = null;
		if(sender instanceof Player)
		{
			p = (Player)sender;
			if(!p.hasPermission("AL.Admin"))
			{
				Box.noPerms(p);
				return false;
			}
		}
		SavedTickets = new File(pluginFolder, "tickets.yml");
        // A fresh empty configuration replaces the old one, so tickets set in memory but not yet
        // saved are dropped at this point.
        localTickets = new YamlConfiguration();
    	
        if(!pluginFolder.exists())
        {
        	try 
        	{
        		pluginFolder.mkdir();
        	}
        	catch(Exception e)
        	{
        		e.printStackTrace();
        	}
        }
        if(!SavedTickets.exists())
        {
        	try
        	{
        		SavedTickets.createNewFile();
        	}
        	catch(Exception e)
        	{
        		e.printStackTrace();
        	}
        }
        try 
        {
			localTickets.load(SavedTickets);
		} 
        catch (Exception e)
        {
			e.printStackTrace();
			// tickets.yml could not be read: keep it from being written over with no tickets
			SavedTickets = null;
			sender.sendMessage(Colors.errorColor + "tickets.yml Could Not Be Read.");
			// Returning here skips the lastID default, so SubmitTicket's getInt falls back to 0
			// and numbering restarts at 1 until a reload succeeds.
			return true;
		}
        
        // A new or empty file has no counter, so it starts at 0, and SubmitTicket adds 1 to make
        // the first ticket number 1.
        if(localTickets.get("settings.lastID")==null)
        {
        	localTickets.set("settings.lastID", 0);
        }
		sender.sendMessage(ChatColor.DARK_RED + "|" + Colors.notificationColor2 + "RenroDor Reloaded." + ChatColor.DARK_RED + "|");
		return true;
	}

}
