package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server. It loads the plug-in that plugin.yml on the classpath names, and
 * reads console lines: "join NAME", "NAME /command args", "/command args" and "stop".
 */
public class Server {
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.pluginManager = new PluginManager();
		Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(yml, pluginsFolder);
		plugin.onEnable();
	}

	public void dispatch(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join") && words.length == 2) {
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player(words[1])));
			return;
		}
		CommandSender sender = Bukkit.getConsoleSender();
		if (!words[0].startsWith("/") && words.length > 1) {
			sender = player(words[0]);
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		Command command = words[0].startsWith("/") ? plugin.getCommand(words[0].substring(1).toLowerCase()) : null;
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	/**
	 * Each line gets a fresh Player object for the name, with no online state kept between lines.
	 */
	private static Player player(String name) {
		return new Player() {
			public String getName() {
				return name;
			}

			// A real Player's messages go to the game client; here they print to standard output
			// as [name] message.
			public void sendMessage(String message) {
				System.out.println("[" + name + "] " + message);
			}
		};
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop")) {
			server.dispatch(line);
		}
		server.stop();
	}
}
