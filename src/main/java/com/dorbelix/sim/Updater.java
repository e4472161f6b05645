/*
 * Migrates config.yml between plugin versions by comparing the stored version key with the running
 * plugin's version. A missing key is simply added. A differing key runs the migration for the old
 * version, if one exists, and then stores the new version. The config is saved and success is
 * logged on every call, even when the versions already match. The log overloads write to the
 * server console with an optional colour prefix.
 */
package com.dorbelix.sim;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Updater {
	
	public static void updateConfig(Sim plugin) {
		if (plugin.getConfig().contains("version")) {
			log("[Sim Updater] Version found");
			String oldVersion = plugin.getConfig().get("version").toString();
			String newVersion = plugin.getDescription().getVersion();
			if (!oldVersion.equalsIgnoreCase(newVersion)) {
				log("[Sim Updater] Updating...");
				// Only the listed old version has migration steps; any other mismatch falls
				// through and just gets the new version stored.
				switch (oldVersion) {
				case "0.0.00311-ALPHA":
					log("[Sim Updater] Updating from 0.0.00311-ALPHA");
					if (!plugin.getConfig().contains("players")) break;
					// get all registered players
					Object[] keys = plugin.getConfig().getConfigurationSection("players").getKeys(false).toArray();
					// The loop bound re-reads the player key set, but the loop only writes below
					// each player's key, so its size matches the snapshot array.
					for (int i = 0; i < plugin.getConfig().getConfigurationSection("players").getKeys(false).size(); i++) {
						// set each players money to 10000 (default/beginning amount should be 10000)
						plugin.getConfig().set("players." + keys[i].toString() + ".money", 10000);
						// if players config contains gender and age then player is already registered
						if (plugin.getConfig().contains("players." + keys[i].toString() + ".gender") && plugin.getConfig().contains("players." + keys[i].toString() + ".age")) {
							plugin.getConfig().set("players." + keys[i].toString() + ".registered", true);
						}
						// if players config doesn't contain gender or age the player isn't registered yet
						else {
							plugin.getConfig().set("players." + keys[i].toString() + ".registered", false);
						}
					}
					break;
				}
				plugin.getConfig().set("version", newVersion);
			}			
		} 
		else {
			log("[Sim Updater] Version not found!", LogStatus.WARNING);
			log("[Sim Updater] Adding version to config.yml...");
			plugin.getConfig().set("version", plugin.getDescription().getVersion());
		}
		plugin.saveConfig();
		log("[Sim Updater] Update successful!", LogStatus.SUCCESS);
	}
	
	/**
	 * INFO adds no style, while the other statuses put a bold colour before the message.
	 */
	public static void log(String msg, LogStatus status) {
		String style = "";
		switch (status) {
		case INFO:
			style = "";
			break;
		case ERROR:
			style = "" + ChatColor.RED + ChatColor.BOLD;
			break;
		case WARNING:
			style = "" + ChatColor.GOLD + ChatColor.BOLD;
			break;
		case SUCCESS:
			style = "" + ChatColor.GREEN + ChatColor.BOLD;
			break;
		default:
			break;
		}
		Bukkit.getConsoleSender().sendMessage(style + msg);
	}
	
	public static void log(String msg) {
		Bukkit.getConsoleSender().sendMessage(msg);
	}
	
	public static void log(String msg, String style) {
		Bukkit.getConsoleSender().sendMessage(style + msg);
	}
}
