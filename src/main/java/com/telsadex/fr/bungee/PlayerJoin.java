/*
 * On the BungeeCord proxy, after each player logs in, opens the database connection. The player is
 * disconnected with a maintenance message when maintenance is "true" (any letter case) and their
 * rank power is 15 or less. This is the same rule as the Bukkit join listener.
 */
package com.telsadex.fr.bungee;

import com.telsadex.fr.TelsaDex;
import com.telsadex.fr.utils.SQLConnection;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class PlayerJoin implements Listener {

	@EventHandler
	public void onJoin(PostLoginEvent event) {
		SQLConnection.connection();

		if(TelsaDex.getServerInfos().getMaintenance().equalsIgnoreCase("true") && TelsaDex.getRank().getRank(event.getPlayer().getUniqueId()).getPower() <= 15) {
			event.getPlayer().disconnect(new TextComponent("§c✖ Serveur en maintenance ✖"));
			return;
		}
	}
}
