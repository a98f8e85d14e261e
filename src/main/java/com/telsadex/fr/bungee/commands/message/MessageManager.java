/*
 * Singleton that tells whether a player accepts private messages, by reading the stored MSG value
 * from player info. Only a value of exactly 1 counts as enabled. Any other value, including 0,
 * counts as disabled.
 */
package com.telsadex.fr.bungee.commands.message;

import com.telsadex.fr.TelsaDex;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class MessageManager {

	/**
	 * The instance is created when the class loads, so getInstance always returns the same object.
	 */
	private static MessageManager instance = new MessageManager();
	
	public static MessageManager getInstance() { return instance; }
	
	public HashMap<ProxiedPlayer, ProxiedPlayer> request = new HashMap<>();
	
	public boolean allowMessage(UUID uuid) {
		if(TelsaDex.getPlayersInfos().getValueMSG(uuid) == 1) {
			return true;
		} return false;
	}
}
