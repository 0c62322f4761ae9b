// Stand-in for the Bukkit API (the host server): a place in the world, always facing ahead.
package org.bukkit;

public class Location
{
	private final double x, y, z;

	public Location(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getPitch() { return 0; }
	public float getYaw() { return 0; }
}
