/*
 * Bukkit listener holding the plugin instance, with a handler that receives block placement
 * events.
 */
package RenroDor.EventListeners;

import RenroDor.RenroDor_2;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class SignListeners implements Listener {
	private RenroDor_2 plugin;

	public SignListeners(RenroDor_2 plugin){
		this.plugin=plugin;
	}
	
	/**
	 * The annotation lets Bukkit call this for each placed block once the listener is registered.
	 */
	@EventHandler
	public void scanArea(BlockPlaceEvent e){

	}
}
