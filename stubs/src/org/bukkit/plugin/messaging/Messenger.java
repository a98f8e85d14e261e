// Stand-in for the Minecraft server (Bukkit API): the plugin channels, and the messages that clients send on them.
package org.bukkit.plugin.messaging;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {

	private final Map<String, PluginMessageListener> incoming = new HashMap<>();

	/**
	 * One listener per channel: registering again replaces it, unlike Bukkit.
	 */
	public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
		incoming.put(channel, listener);
	}

	// The stand-in server sends nothing to clients: outgoing channels need no record.
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
	}

	public void unregisterIncomingPluginChannel(Plugin plugin, String channel) {
		incoming.remove(channel);
	}

	public void unregisterOutgoingPluginChannel(Plugin plugin, String channel) {
	}

	public void dispatchIncomingMessage(Player player, String channel, byte[] message) {
		if (incoming.containsKey(channel)) {
			incoming.get(channel).onPluginMessageReceived(channel, player, message);
		}
	}
}
