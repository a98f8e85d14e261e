/*
 * Sends one of two message texts to each online player, chosen by the language LanguageManager
 * reports for that player, through one shared instance.
 */
package com.telsadex.fr.language;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LanguageBukkit {

	private static final LanguageBukkit instance = new LanguageBukkit();

	public void broadcastMessage(String messageinfr, String messageinen) {
		for(Player player : Bukkit.getOnlinePlayers()) {
			if(LanguageManager.getInstance().isFrench(player.getUniqueId())) {
				player.sendMessage(messageinfr);
			} else if(LanguageManager.getInstance().isEnglish(player.getUniqueId())) {
				player.sendMessage(messageinen);
			} else {
				// Players marked neither French nor English get the French text.
				player.sendMessage(messageinfr);
			}
		}
	}
	
	public static LanguageBukkit getInstance() {
		return instance;
	}
}
