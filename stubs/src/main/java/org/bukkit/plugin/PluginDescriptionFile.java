package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's PluginDescriptionFile.
 */
public class PluginDescriptionFile {
	/**
	 * Holds only the version, unlike Bukkit's full description.
	 */
	private final String version;

	public PluginDescriptionFile(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}
}
