/*
 * Registers a highest-priority listener for Bukkit player kick events. The handler body is empty,
 * so kicks are left unchanged.
 */
package com.telsadex.fr.bukkit.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class KickListener implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onKick(PlayerKickEvent event) {
	}
}
