// Stand-in for the Minecraft server (Bukkit): the static API the plugin calls, and a host that loads the plugin
// from plugin.yml and reads console lines (see README).
package org.bukkit;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	private static final Server server = new Server();
	private static final CommandSender console = message -> System.out.println("[console] " + message);
	private static JavaPlugin plugin;
	private static Map<String, Object> commands;

	public static Server getServer() { return server; }

	public static PluginManager getPluginManager() { return server.getPluginManager(); }

	/**
	 * The lookup here is case-sensitive, while Bukkit matches the exact name ignoring case.
	 */
	public static Player getPlayerExact(String name) { return server.players.get(name); }

	public static Player getPlayer(UUID uuid) {
		return server.players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
	}

	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

	/**
	 * Only online players receive the message here, while Bukkit also sends broadcasts to the
	 * console.
	 */
	public static int broadcastMessage(String message) {
		getOnlinePlayers().forEach(player -> player.sendMessage(message));
		return server.players.size();
	}

	@SuppressWarnings("unchecked")
	public static JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public static void console(String line) {
		String[] words = line.split(" ", 3);
		if (words[0].equals("join")) {
			Player player = new Player(words[1]);
			server.players.put(player.getName(), player);
			getPluginManager().callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit") && getPlayerExact(words[1]) != null) {
			getPluginManager().callEvent(new PlayerQuitEvent());
			server.leave(getPlayerExact(words[1]));
		} else if (words[0].equals("forward") && !server.players.isEmpty()) {
			ByteArrayDataOutput text = ByteStreams.newDataOutput();
			text.writeUTF(words.length > 2 ? words[2] : "");
			ByteArrayDataOutput message = ByteStreams.newDataOutput();
			message.writeUTF(words[1]);
			message.writeShort(text.toByteArray().length);
			message.write(text.toByteArray());
			server.getMessenger().dispatchIncomingMessage(getOnlinePlayers().iterator().next(), "BungeeCord", message.toByteArray());
		} else if (line.startsWith("/")) {
			command(console, line.substring(1));
		} else if (getPlayerExact(words[0]) != null && words.length > 1) {
			Player player = getPlayerExact(words[0]);
			if (words[1].equals("channel")) {
				server.getMessenger().dispatchIncomingMessage(player, words[2], new byte[0]);
			} else if (words[1].startsWith("/")) {
				command(player, line.substring(words[0].length() + 2));
			}
		}
	}

	private static void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (!commands.containsKey(words[0].toLowerCase())) {
			sender.sendMessage("Commande inconnue.");
			return;
		}
		// The result of onCommand is ignored here, while Bukkit shows the command's usage from
		// plugin.yml when it returns false.
		plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		File[] jars = new File(args[0]).listFiles((folder, name) -> name.endsWith(".jar"));
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		load(new URLClassLoader(urls));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console(line.trim());
		}
		plugin.onDisable();
	}
}
