package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: the colours Sim uses, each printing as its colour code.
 */
public enum ChatColor {
	RED('c'),
	BOLD('l'),
	DARK_PURPLE('5'),
	GOLD('6'),
	GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
