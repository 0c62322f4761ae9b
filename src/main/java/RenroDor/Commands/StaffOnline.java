/*
 * Lists staff groups and which of their members are online. A staff group is any PermissionsEx
 * group whose permissions include al.staff, and these are gathered fresh on every call. With no
 * argument, a player sees the group names. With one group name, they see an online count against
 * all online players and a comma-separated list of member names. Non-player senders get false, and
 * two or more arguments return true with no output.
 */
package RenroDor.Commands;

import static RenroDor.Box.Colors.commandColor;
import static RenroDor.Box.Colors.errorColor;
import static RenroDor.Box.Colors.groupColor;
import static RenroDor.Box.Colors.notificationColor;
import static RenroDor.Box.Colors.playerColor;

import RenroDor.RenroDor_2;
import RenroDor.Box.Box;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class StaffOnline implements CommandExecutor
{
    private RenroDor_2 plugin;

    public StaffOnline(RenroDor_2 plugin)
    {
        this.plugin = plugin;
    }
    
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) 
	{	
		// Rebuilt on each call, so groups added or changed in PermissionsEx show up without a
		// reload.
		ArrayList<String> staffGroups = new ArrayList<String>();
		
		for (PermissionGroup permGroup : PermissionsEx.getPermissionManager().getGroups()) 
        {
            if (permGroup.has("al.staff")) 
            {
            	staffGroups.add(permGroup.getName());
            }
        }
		
		if(Box.isAPlayer(sender))
		{
			if(args.length==0)
			{
				String staffGroupsString = notificationColor+"Available Staff Groups: ";
		
				// Names are joined with ", " and the list ends with "."; for example, [Mod, Admin]
				// gives "Mod, Admin.", and with no staff groups only the heading is sent.
				for(int i = 0; i < staffGroups.size(); i++)
				{
					if(i < staffGroups.size()-1) 
						staffGroupsString += groupColor + staffGroups.get(i) + notificationColor + ", ";
					else
						staffGroupsString += groupColor + staffGroups.get(i) + notificationColor + ".";
				}
				sender.sendMessage(staffGroupsString);
				sender.sendMessage(notificationColor+"See Their Player Names Listed By Using: " + commandColor + "/staff <groupname>");
				return true;
			}
			else if(args.length==1)
			{
				// This is an exact, case-sensitive match against the collected names, so "mod"
				// does not find a group named "Mod" and falls to the not-found branch.
				if(staffGroups.contains(args[0]))
				{
					ArrayList<String> staffList = new ArrayList<String>();
					PermissionGroup group = PermissionsEx.getPermissionManager().getGroup(args[0]);
					
					
					int size = 0;
					for(Player p : Bukkit.getOnlinePlayers())
			        {
						PermissionUser user = PermissionsEx.getUser(p);

			            // Membership is checked by the typed name, which equals a collected group
			            // name because the contains check passed.
			            if (user.inGroup(args[0])) 
			            {
			                staffList.add(p.getName());
			                // size always equals staffList.size() and becomes the numerator shown
			                // against Box.playersOnline(), e.g. (2/15).
			                size++;
			            }
			        }
					// An "s" is appended to the group name to form the plural heading, e.g.
					// "Mods".
					sender.sendMessage(notificationColor+"Current "+ groupColor + group.getName() + "s" +  notificationColor +" Online: "+ChatColor.DARK_AQUA + "(" + ChatColor.GREEN + size + ChatColor.DARK_AQUA + "/"+ ChatColor.RED + Box.playersOnline() + ChatColor.DARK_AQUA + ")");
					String pList=groupColor+args[0]+"s"+notificationColor+": ";
					
					for(int i = 0; i < staffList.size(); i++)
					{
						if(i < staffList.size()-1) 
							pList += playerColor + staffList.get(i) + notificationColor + ", ";
						else
							pList += playerColor + staffList.get(i) + notificationColor + ".";
					}
					sender.sendMessage(pList);
					return true;
				}
				else
				{
					// An unknown name still returns true, after the error line and the same group
					// list as the no-argument case.
					sender.sendMessage(errorColor + "Group " + groupColor + args[0] + errorColor + " Doesn't Exist.");
					String staffGroupsString = notificationColor+"Available Staff Groups: ";
					
					for(int i = 0; i < staffGroups.size(); i++)
					{
						if(i < staffGroups.size()-1) 
							staffGroupsString += groupColor + staffGroups.get(i) + notificationColor + ", ";
						else
							staffGroupsString += groupColor + staffGroups.get(i) + notificationColor + ".";
					}
					sender.sendMessage(staffGroupsString);
					return true;
				}
				
			}
			
			return true;
		}	
		return false;
	}
}
