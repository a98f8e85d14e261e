/*
 * On each Bukkit player join, opens the database connection and creates the player's rank, coin,
 * credit and player-info accounts. It then kicks the player when maintenance is on and their rank
 * power is 15 or less.
 */
package com.telsadex.fr.bukkit.listeners;

import com.telsadex.fr.TelsaDex;
import com.telsadex.fr.utils.SQLConnection;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();

		SQLConnection.connection();

		// Accounts are created before the maintenance check below reads the player's rank.
		TelsaDex.getRank().createAccount(player.getUniqueId());
		TelsaDex.getRank().createAccount(player.getUniqueId());
		TelsaDex.getFaruCoins().createAccount(player.getUniqueId());
		TelsaDex.getFaruCredits().createAccount(player.getUniqueId());
		TelsaDex.getPlayersInfos().createAccount(player.getUniqueId());

		// Maintenance is a string compared case-insensitively with "true". Clearing the join
		// message before the kick means no join announcement is broadcast for the kicked player.
		if(TelsaDex.getServerInfos().getMaintenance().equalsIgnoreCase("true") && TelsaDex.getRank().getRank(player.getUniqueId()).getPower() <= 15) {
			event.setJoinMessage(null);
			player.kickPlayer("§c✖ Serveur en maintenance ✖");
			return;
		}
	}
}
