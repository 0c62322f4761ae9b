/*
 * Records a help ticket from a player. The arguments become the message, which is stored with the
 * sender's name and position under the next number in the shared ticket YAML, and then the whole
 * file is saved. The counter settings.lastID is raised and stored alongside, so numbers keep
 * increasing across submissions and reloads. After a successful save, the sender and any online
 * moderator or admin are shown the ticket keys and the new ticket. Console senders only produce a
 * log line.
 */
package RenroDor.Commands;

import static RenroDor.RenroDor_2.SavedTickets;
import static RenroDor.RenroDor_2.localTickets;

import RenroDor.RenroDor_2;
import RenroDor.Box.Box;
import RenroDor.Box.Colors;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SubmitTicket implements CommandExecutor
{
    private RenroDor_2 plugin;

    public SubmitTicket(RenroDor_2 plugin)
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
			if(!p.hasPermission("AL.SubmitTicket"))
			{
				Box.noPerms(p);
				return false;
			}
		}
		else
		{
			RenroDor_2.log.info("Only Players Can Preform This Command!");
			return true;
		}
		if(args.length>=1)
		{
			// getInt yields 0 when the counter is missing, so the first ticket is 1; with lastID
			// 7, this ticket is 8.
			int nr = localTickets.getInt("settings.lastID")+1;
			// With ticketID "tickets.id" the keys look like tickets.id.8.name, so every ticket
			// sits under one section whose child keys are the ticket numbers.
			localTickets.set(plugin.ticketID+"."+nr+".name", p.getName());
			localTickets.set(plugin.ticketID+"."+nr+".message", totalMessage(args));
			localTickets.set(plugin.ticketID+"."+nr+".location.X", p.getLocation().getX());
			localTickets.set(plugin.ticketID+"."+nr+".location.Y", p.getLocation().getY());
			localTickets.set(plugin.ticketID+"."+nr+".location.Z", p.getLocation().getZ());
			localTickets.set(plugin.ticketID+"."+nr+".location.Pitch", p.getLocation().getPitch());
			localTickets.set(plugin.ticketID+"."+nr+".location.Yaw", p.getLocation().getYaw());
			// The counter and the entry change in memory before the save, so they stay set even if
			// the save below fails.
			localTickets.set("settings.lastID", nr);
			try
			{
				// A null file means the last load failed, so saving is refused and the sender gets
				// the error message.
				if(SavedTickets == null)
					throw new IOException("tickets.yml could not be read, so it is not written over");
				localTickets.save(SavedTickets);
			}
			catch(IOException e)
			{
				e.printStackTrace();
				p.sendMessage(Colors.errorColor + "Your Ticket Could Not Be Saved!");
				return true;
			}
			
			// getKeys(false) lists only the ticket numbers directly under the section, e.g. "[1,
			// 2, 8]".
			String ticketKeys = localTickets.getConfigurationSection(plugin.ticketID).getKeys(false).toString();
			// the ticket goes to its sender and to the staff who can assist, not to every player
			for(Player staff : Bukkit.getOnlinePlayers())
			{
				// The sender is included even without a staff permission, so every submitter sees
				// their own ticket echoed back.
				if(staff == p || staff.hasPermission("AL.Moderator") || staff.hasPermission("AL.Admin"))
				{
					staff.sendMessage(ticketKeys);
					staff.sendMessage("Ticket Looks Like: " + localTickets.getString(plugin.ticketID + "." + nr + ".name"));
					staff.sendMessage(localTickets.getString(plugin.ticketID + "." + nr + ".message"));
					staff.sendMessage("X: " + localTickets.getString(plugin.ticketID + "." + nr + ".location.X") + " Y: " + localTickets.getString(plugin.ticketID + "." + nr + ".location.Y") + " Z: " + localTickets.getString(plugin.ticketID + "." + nr + ".location.Z"));
				}
			}

		}
		else
		{
			Box.properUse(p, "/ticket <ticket>");
		}

		return true;
	}
	
	/**
	 * Joins all arguments with single spaces, so ["lost","my","items"] gives "lost my items".
	 */
	public String totalMessage(String[] args)
	{
		String msg = "";
		for(int i=0;i<args.length;i++)
		{
			if(i!=0)
				msg = msg + " " + args[i];
			else
				msg += args[i];
		}
		return msg;
	}

}
