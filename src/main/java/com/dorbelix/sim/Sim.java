/*
 * Wires the plug-in up on enable, sharing one executor across five commands, and saves the config
 * on disable.
 */
package com.dorbelix.sim;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Sim extends JavaPlugin {

	@Override
	public void onEnable() {
		// SimTest reaches the config through this static field.
		PlayerListener.plugin = this;
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
		SimCommandExecutor executor = new SimCommandExecutor(this);
		for (String command : new String[] { "setgender", "setage", "getage", "getgender", "updatesim" }) {
			getCommand(command).setExecutor(executor);
		}
	}

	@Override
	public void onDisable() {
		// A join writes to the config without saving it.
		saveConfig();
	}
}
