// Stand-in for the Bukkit API (the host server): a player placed a block.
package org.bukkit.event.block;

public class BlockPlaceEvent
{
}
