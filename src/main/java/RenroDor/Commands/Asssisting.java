/*
 * Teleports a staff player to a named online player so they can assist, and tells both of them.
 * Players need AL.Moderator or AL.Admin to reach the command and ms.tp to teleport. Console
 * senders pass the first check but only produce a log line. Every path returns false.
 */
package RenroDor.Commands;

import RenroDor.RenroDor_2;
import RenroDor.Box.Box;
import RenroDor.Box.Colors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Asssisting implements CommandExecutor
{
    private RenroDor_2 plugin;

    public Asssisting(RenroDor_2 plugin)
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
			if(!p.hasPermission("AL.Moderator") && !p.hasPermission("AL.Admin"))
			{
				Box.noPerms(p);
				return false;
			}
		}	
		
		// Exactly one argument triggers the teleport; two arguments do nothing; any other count,
		// including none, shows the usage line.
		if(args.length == 1)
		{
			Player target = Bukkit.getPlayer(args[0]);
			if(p!=null)
			{
				if(p.hasPermission("ms.tp"))
				{
					if(target != null)
					{
						p.teleport(target.getLocation());
						p.sendMessage(Colors.notificationColor+"You Teleported To Assist: "+Colors.playerColor+target.getDisplayName()+".");
						target.sendMessage(Colors.playerColor+p.getDisplayName()+ Colors.notificationColor+ " Telported To Assist You.");
					}
					else
					{
						p.sendMessage(Colors.errorColor+"Target Player Not Online!");
					}
				}
				else
				{
					Box.noPerms(p);
				}
			}
			else
			{
				RenroDor_2.log.info("Only Players Can Preform This Command!");
			}
		}
		else if(args.length != 2)
		{
			Box.properUse(sender, "/assist <name>");
		}
		
		return false;
	}
}
