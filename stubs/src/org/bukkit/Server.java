// Stand-in for the Minecraft server (Bukkit API): the online players, the listeners and the plugin channels.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

/**
 * A class here, where Bukkit's Server is an interface.
 */
public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();

	public PluginManager getPluginManager() { return pluginManager; }

	public Messenger getMessenger() { return messenger; }

	public void leave(Player player) { players.remove(player.getName(), player); }
}
