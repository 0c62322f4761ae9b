// Stand-in for the Bukkit API (the host server): the YAML configuration the plug-in creates.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration
{
}
