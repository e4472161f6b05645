/*
 * On each join, greets the player, and if the config has no entry under their name, seeds a
 * starting balance of 10000 and an unregistered flag.
 */
package com.dorbelix.sim;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

	/**
	 * Shared plugin reference read on every join; it must be assigned before any join event fires,
	 * or the config lookups throw a NullPointerException.
	 */
	public static Sim plugin;

	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (!plugin.getConfig().contains("players." + event.getPlayer().getName())) {
			player.sendMessage(Chat.B_INFO + "Welcome to Sim! Please choose your gender, age and class before you continue.");
			plugin.getConfig().set("players." + player.getName() + ".money", 10000);
			plugin.getConfig().set("players." + player.getName() + ".registered", false);
		} else {
			player.sendMessage(Chat.B_INFO + "Welcome to Sim!");
		}
	}
}
