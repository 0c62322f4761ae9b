/*
 * Schedules a delayed kick: a player names an online target and a number of seconds, and both of
 * them are told. A repeating sync task then runs once per second, counting down, warning the
 * target at set marks and kicking them at zero. The task's own id is kept in a one-element array
 * so that the anonymous Runnable can cancel itself after the kick. Any reason words after the
 * count are joined into one string for the messages and the kick reason. Senders that are not
 * players get false back.
 */
package RenroDor.AdminCommands;

import RenroDor.RenroDor_2;
import RenroDor.Box.Box;
import RenroDor.Box.Colors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TimedKick implements CommandExecutor
{
    private RenroDor_2 plugin;
    public TimedKick(RenroDor_2 plugin)
    {
        this.plugin = plugin;
    }
    // seconds left at which the target is warned
    static final int milestones[]={600, 300, 120, 60, 30, 10, 3, 2, 1};
    
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) 
	{
		if(Box.isAPlayer(sender))
		{
			Player p = (Player)sender;
			// The count must be all digits, so a sign or decimal point fails the check and the
			// usage line is shown instead.
			if(args.length >= 2 && args[1].matches("\\d+"))
			{
				final Player target = Bukkit.getPlayer(args[0]);
				if(target != null)
				{
					p.sendMessage(ChatColor.RED + "You Issued " + Colors.nameColor + target.getDisplayName() + ChatColor.RED + " To Be Kicked In: " + ChatColor.AQUA + args[1] + ChatColor.RED + " Seconds.");
					if(args.length >= 3)
					{
						p.sendMessage(ChatColor.RED + "Due To: " + ChatColor.AQUA + addreasons(args) + ".");
					}
					target.sendMessage(ChatColor.RED + "You Were Issued To Be Kicked In: " + ChatColor.AQUA + args[1] + ChatColor.RED + " Seconds By: " + ChatColor.GREEN + p.getDisplayName());
					if(args.length >= 3)
					{
						target.sendMessage(ChatColor.RED + "Due To: " + ChatColor.AQUA + addreasons(args) + ".");
					}
					
					// A local int could not be assigned after scheduling and still be read inside
					// the Runnable, so the id lives in a one-element array filled once
					// scheduleSyncRepeatingTask returns.
					final int[] task = new int[1];
					task[0] = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
					{
						// Parsed once when the Runnable is built; for "5" the runs see 5, 4, 3, 2,
						// 1 with warnings at 3, 2 and 1, then the kick happens on the sixth run.
						int countDown = Integer.parseInt(args[1]);
						@Override
						public void run() 
						{
							// A count of 0 goes straight to the kick on the first run, one second
							// after the command.
							if(countDown!=0)
							{
								for(int i=0;i<milestones.length;i++)
								{
									if(countDown==milestones[i])
									{
										target.sendMessage(ChatColor.RED+"You Will Be Kicked In: " + ChatColor.AQUA + countDown + ChatColor.RED + " Seconds");
									}
								}
								
							}
							else
							{
								String reason = ChatColor.AQUA+"Kicked By: "+p.getDisplayName();
								if(args.length >= 3)
								{
									reason += ChatColor.RED + " For Reason: "+addreasons(args);
								}
								target.kickPlayer(reason);
								// After cancelling, countDown is still decremented once more, but
								// no later run reads it.
								plugin.getServer().getScheduler().cancelTask(task[0]);
							}
							countDown--;
						}								
					}
					, 20L, 20L);
					return true;
				}
				else
				{
					p.sendMessage(Colors.errorColor+"Player " + Colors.playerColor + args[0] + Colors.errorColor + " Is Not Online");
					Box.properUse(p, "/tkick <target> <countdown> <reason>");
					return false;
				}
			}
			else
			{
				Box.properUse(p, "/tkick <target> <countdown> <reason>");
				return false;
			}
		}
		return false;
	}
	 /**
	  * Joins the arguments from index 2 onward with single spaces, so ["Bob","30","spam","bot"]
	  * gives "spam bot"; with fewer than three arguments it returns "".
	  */
	 private String addreasons(String[] args)
	 {
	 	String msg="";
		for(int i=2;i<args.length;i++)
		{
			if(i>2)
				msg = msg + " " + args[i];
			else
				msg = msg + args[i];
		}
		return msg;
	 }
}
