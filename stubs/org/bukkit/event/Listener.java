// Stand-in for the Bukkit API (the host server): a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener
{
}
