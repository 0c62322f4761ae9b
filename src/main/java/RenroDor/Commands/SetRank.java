/*
 * Grants a staff rank through PermissionsEx. A player sender names an online target and a rank
 * word, and the matching AL permission node is added to the target's PermissionsEx user. Both the
 * target and the sender are told, and a target who already holds the node is reported instead.
 * Console senders get false with no message.
 */
package RenroDor.Commands;

import static RenroDor.Box.Colors.errorColor;
import static RenroDor.Box.Colors.notificationColor;
import static RenroDor.Box.Colors.notificationColor2;
import static RenroDor.Box.Colors.playerColor;

import RenroDor.RenroDor_2;
import RenroDor.Box.Box;
import RenroDor.Box.Colors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class SetRank implements CommandExecutor
{
    private RenroDor_2 plugin;

    public SetRank(RenroDor_2 plugin)
    {
        this.plugin = plugin;
    }
    
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) 
	{
		Player p = null;
		if(Box.isAPlayer(sender)) 
		{
			p = (Player)sender;
		}
		if(p!=null)
		{
			// Any argument count other than two shows the usage line; with two arguments the
			// method returns true whatever happens next.
			if(args.length==2)
			{
				Player target = Bukkit.getPlayer(args[0]);
				if(target!=null)
				{
					PermissionUser user = PermissionsEx.getUser(target);
					if(user!=null)
					{
						// This is a substring match, so "admin" and "superadmin" both pick admin.
						// Because "admin" is checked before "mod", a word containing both counts
						// as admin. A word containing neither adds nothing and sends no message.
						if(args[1].contains("admin"))
						{
							// This branch asks the PermissionsEx user whether it holds the node,
							// whereas the moderator branch asks the Bukkit player.
							if(!user.has("AL.Admin"))
							{
								user.addPermission("AL.Admin");
								target.sendMessage(notificationColor+"You Are Now An RenroDor Admin :)");
								target.sendMessage(notificationColor2+"For Help Type: /help admin");
								p.sendMessage(Colors.notificationColor+"You Promoted "+playerColor+target.getDisplayName()+notificationColor+" To Admin!");
							}
							else
							{
								p.sendMessage(playerColor+target.getDisplayName()+notificationColor+" Already Has These Permissions");
							}
						}
						else if(args[1].contains("mod"))
						{
							if(!target.hasPermission("AL.Moderator"))
							{
								user.addPermission("AL.Moderator");
								target.sendMessage(notificationColor+"You Are Now An RenroDor Moderator :)");
								target.sendMessage(notificationColor2+"For Help Type: /help mod");
								p.sendMessage(Colors.notificationColor+"You Promoted "+playerColor+target.getDisplayName()+notificationColor+" To Moderator!");
							}
							else
							{
								p.sendMessage(playerColor+target.getDisplayName()+notificationColor+" Already Has These Permissions");
							}
							
						}
					}
					
				}
				else
				{
					p.sendMessage(errorColor + "Player Not Online.");
				}
				return true;
			}
			else
			{
				// msg is the label the command was typed with, so the usage line echoes whichever
				// alias the sender used.
				Box.properUse(p, ChatColor.AQUA + "/" + msg + ChatColor.GREEN + " <name> <admin/moderator>");
				return false;
			}
		}		
		return false;
	}

}
