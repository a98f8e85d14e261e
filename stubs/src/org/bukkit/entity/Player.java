// Stand-in for the Minecraft server (Bukkit API): a connected player, whose messages are printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerKickEvent;

public class Player implements CommandSender {

	private final String name;
	private final UUID uuid;

	public Player(String name) {
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() { return name; }

	public UUID getUniqueId() { return uuid; }

	public boolean isOnline() { return Bukkit.getPlayerExact(name) == this; }

	@Override
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

	/**
	 * The kick event here carries no player or reason and cannot be cancelled, unlike Bukkit's.
	 */
	public void kickPlayer(String reason) {
		Bukkit.getPluginManager().callEvent(new PlayerKickEvent());
		Bukkit.getServer().leave(this);
		System.out.println(name + " kicked: " + reason);
	}
}
