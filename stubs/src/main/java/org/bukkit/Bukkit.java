package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for Bukkit's static access to the server. The console prints to standard output.
 */
public final class Bukkit {
	static PluginManager pluginManager;
	private static final CommandSender console = message -> System.out.println(message);

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
