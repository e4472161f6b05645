/*
 * Holds colour-and-format prefixes that callers put before chat text, such as bold red for
 * warnings.
 */
package com.dorbelix.sim;

import org.bukkit.ChatColor;

public class Chat {
	
	public static final String WARNING = ChatColor.RED + "" + ChatColor.BOLD;
	public static final String B_INFO = ChatColor.DARK_PURPLE + "" + ChatColor.BOLD;
	public static final String INFO = ChatColor.DARK_PURPLE + "";

}
