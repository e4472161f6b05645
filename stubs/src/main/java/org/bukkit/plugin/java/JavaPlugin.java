package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPlugin. The config is plugins/NAME/config.yml, read when first asked
 * for and written by saveConfig.
 */
public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private File configFile;
	private Map<String, Object> values;
	private final Map<String, Command> commands = new HashMap<>();

	/** The server hands in what plugin.yml holds. */
	@SuppressWarnings("unchecked")
	public final void init(Map<String, Object> yml, File pluginsFolder) {
		description = new PluginDescriptionFile(String.valueOf(yml.get("version")));
		configFile = new File(new File(pluginsFolder, (String) yml.get("name")), "config.yml");
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, command) -> commands.put(name, new Command(name, command.get("usage"))));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public ConfigurationSection getConfig() {
		// Unlike Bukkit, no default config.yml from the jar is merged in; a missing file gives an
		// empty map.
		if (values == null && configFile.exists()) {
			try (Reader reader = new FileReader(configFile)) {
				values = new Yaml().load(reader);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		if (values == null) {
			values = new LinkedHashMap<>();
		}
		return new ConfigurationSection(values);
	}

	public void saveConfig() {
		getConfig();
		configFile.getParentFile().mkdirs();
		// Bukkit logs a failed save; this stub throws UncheckedIOException.
		try (Writer writer = new FileWriter(configFile)) {
			new Yaml().dump(values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
