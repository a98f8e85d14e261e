// Stand-in for the Minecraft server (Bukkit API): a player has joined.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {

	private final Player player;

	public PlayerJoinEvent(Player player) { this.player = player; }

	public Player getPlayer() { return player; }

	// The stand-in server prints no join message.
	public void setJoinMessage(String message) {
	}
}
