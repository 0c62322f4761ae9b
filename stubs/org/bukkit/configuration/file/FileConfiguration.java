// Stand-in for the Bukkit API (the host server): a configuration kept in a YAML file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection
{
	public FileConfiguration()
	{
		super(new LinkedHashMap<String, Object>());
	}

	public void load(File file) throws IOException
	{
		try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
		{
			Object data = new Yaml().load(in);
			map = data instanceof Map ? withStringKeys((Map<?, ?>) data) : new LinkedHashMap<String, Object>();
		}
	}

	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(map, out);
		}
	}

	// YAML reads a key such as a ticket number as a number; paths name keys as text
	private static Map<String, Object> withStringKeys(Map<?, ?> data)
	{
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : data.entrySet())
			map.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? withStringKeys((Map<?, ?>) e.getValue()) : e.getValue());
		return map;
	}
}
