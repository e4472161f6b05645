/*
 * Handles the sim profile commands, each chosen by command name: players set a gender or age once,
 * read them back, or run the config updater. Every value lives in the plugin config under
 * players.<name>. The setters save the config after handling any input, so a stored choice
 * survives a restart. Returning false hands control back to Bukkit, which then shows the command's
 * usage text.
 */
package com.dorbelix.sim;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SimCommandExecutor implements CommandExecutor {
	private final Sim plugin;

	private enum Gender {
		MALE,
		FEMALE
	}

	public SimCommandExecutor(Sim plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("setgender")) {
			// A console sender, or any argument count other than one, returns false before the
			// cast below, so only players reach the cast.
			if (!validatePlayer(sender) || !validateLength(args, 1)) return false;
			Player player = (Player) sender;
			// The choice is write-once, because an existing gender key blocks changes.
			// Unrecognised text still saves the config and returns true, leaving the key unset so
			// the player can try again.
			if (!plugin.getConfig().contains("players." + player.getName() + ".gender")) {
				if (args[0].equalsIgnoreCase("male")) {
					plugin.getConfig().set("players." + player.getName() + ".gender", Gender.MALE.toString());
					player.sendMessage(Chat.B_INFO + "You chose to be a male.");
				} else if (args[0].equalsIgnoreCase("female")) {
					plugin.getConfig().set("players." + player.getName() + ".gender", Gender.FEMALE.toString());
					player.sendMessage(Chat.B_INFO + "You chose to be a female.");
				} else {
					player.sendMessage(Chat.WARNING + "Please select a valid gender! (MALE or FEMALE)");
				}
				plugin.saveConfig();
				return true;
			}
			player.sendMessage(Chat.WARNING + "You have already chosen a gender!");
			return true;
		} 
		else if (cmd.getName().equalsIgnoreCase("setage")) {
			if (!validatePlayer(sender) || !validateLength(args, 1)) return false;
			Player player = (Player) sender;
			if (!plugin.getConfig().contains("players." + player.getName() + ".age")) {
				if (isInteger(args[0])) {
					int age = Integer.parseInt(args[0]);
					// Accepts 9 through 40: an input of 8 fails the strict lower test, while 40
					// passes.
					if (age > 8 && age <= 40) {
						plugin.getConfig().set("players." + player.getName() + ".age", age);
						player.sendMessage(Chat.B_INFO + "You are now " + age + " years old.");
					} else {
						player.sendMessage(Chat.WARNING + "Your age must be between 8 and 40 years!");
					}
				} else {
					player.sendMessage(Chat.WARNING + "Please select a valid age! (must be a number)");
				}
				plugin.saveConfig();
				return true;
			}
			player.sendMessage(Chat.WARNING + "You have already chosen an age! To view your age type /getage");
			return true;
		} else if (cmd.getName().equalsIgnoreCase("updatesim")) {
			Updater.updateConfig(plugin);
			return true;	
		} else if (cmd.getName().equalsIgnoreCase("getage")) {
			// Console senders get two messages here: the one from validatePlayer and this branch's
			// own.
			if (validatePlayer(sender)) {
				Player player = (Player) sender;
				if (plugin.getConfig().contains("players." + player.getName() + ".age")) {
					player.sendMessage(Chat.INFO + "You are " + plugin.getConfig().getInt("players." + player.getName() + ".age") + " years old.");
				} else {
					player.sendMessage(Chat.WARNING + "You haven't chosen an age. To do so, type /setage [age]!");
				}
			} else {
				sender.sendMessage(Chat.WARNING + "You are not a player!");
			}	
		} 
		else if (cmd.getName().equalsIgnoreCase("getgender")) {
			if (validatePlayer(sender)) {
				Player player = (Player) sender;
				if (plugin.getConfig().contains("players." + player.getName() + ".gender")) {
					// The gender is stored as the enum name, so MALE is shown as male.
					player.sendMessage(Chat.INFO + "You are a " + plugin.getConfig().getString("players." + player.getName() + ".gender").toLowerCase() + ".");
				} else {
					player.sendMessage(Chat.WARNING + "You haven't chosen a gender. To do so, type /setgender [male/female]!");
				}
			}
		} else {
			return false;
		}
		// getage and getgender end here, so they never trigger the usage text.
		return true;
	}
	
	/**
	 * True only for an exact argument count, so extra words after the value are rejected, not
	 * ignored.
	 */
	private boolean validateLength(String[] args, int allowedLength) {
		if (args.length == allowedLength) return true;
		return false;
	}
	
	private boolean validatePlayer(CommandSender sender) {
		if (sender instanceof Player) return true;
		sender.sendMessage(Chat.WARNING + "You must be a player!");
		return false;
	}
	
	private boolean validateConsole(CommandSender sender) {
		if (!(sender instanceof Player)) return true;
		return false;
	}
	
	/**
	 * Integer.parseInt also throws for values outside the int range, so a long digit string such
	 * as 99999999999 counts as not an integer.
	 */
	public static boolean isInteger(String s) {
	    try { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException e) { 
	        return false; 
	    }
	    // only got here if we didn't return false
	    return true;
	}
}
