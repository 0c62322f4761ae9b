/*
 * Serves as the plugin entry point. On enable it resolves the data folder, opens or creates
 * tickets.yml, loads it into a shared YAML store, seeds the ticket counter, and registers the
 * command executors and the sign listener. The file handle and store are public statics that
 * Reload replaces and SubmitTicket writes, so they must be set here before any command runs. On
 * disable it saves the store if the file was readable, then cancels scheduled tasks such as
 * pending timed kicks.
 */
package RenroDor;

import RenroDor.AdminCommands.Reload;
import RenroDor.AdminCommands.TimedKick;
import RenroDor.Commands.Asssisting;
import RenroDor.Commands.SetRank;
import RenroDor.Commands.StaffOnline;
import RenroDor.Commands.SubmitTicket;
import RenroDor.EventListeners.SignListeners;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class RenroDor_2 extends JavaPlugin
{
    public static File pluginFolder;
    /**
     * Null after a failed load, which SubmitTicket and onDisable both check before saving.
     */
    public static File SavedTickets;
    public static FileConfiguration localTickets;
    /**
     * Root path under which every ticket entry is stored in the YAML.
     */
    public String ticketID = "tickets.id";
    public static Logger log = Logger.getLogger("Minecraft");
                    
    public void onEnable()
    {
        pluginFolder = getDataFolder();
        SavedTickets = new File(pluginFolder, "tickets.yml");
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
		}
        
        if(localTickets.get("settings.lastID")==null)
        {
        	localTickets.set("settings.lastID", 0);
        }
	        
	    PluginManager pm = getServer().getPluginManager();
	    
	    // Each name passed to getCommand must be declared in the plugin's descriptor, otherwise
	    // getCommand returns null.
	    getCommand("staff").setExecutor(new StaffOnline(this));
	    getCommand("setrank").setExecutor(new SetRank(this));
	    getCommand("assist").setExecutor(new Asssisting(this));
	    getCommand("tkick").setExecutor(new TimedKick(this));
	    getCommand("alreload").setExecutor(new Reload(this));
	    getCommand("ticket").setExecutor(new SubmitTicket(this));
	    
	    pm.registerEvents(new SignListeners(this), this);
    }
    
    public void onDisable()
    {
    	try 
    	{
    		// Skipping the save after a failed load keeps the unread file contents from being
    		// replaced by an empty store.
    		if(SavedTickets != null)
			localTickets.save(SavedTickets);
		} 
    	catch (IOException e)
    	{
			e.printStackTrace();
		}
    	// Removes the scheduler's tasks, including any TimedKick countdowns still running, so
    	// those targets are not kicked.
    	getServer().getScheduler().cancelAllTasks();   
    	// Broadcasts each task still pending after cancellation, one message per task.
    	for(int i = 0; i < getServer().getScheduler().getPendingTasks().size(); i++)
    	{
    		Bukkit.broadcastMessage(""+getServer().getScheduler().getPendingTasks().get(i));
    	}
    }
}
