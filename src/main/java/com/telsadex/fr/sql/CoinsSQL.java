/*
 * Keeps a float balance per player in a coins column; amounts are read and changed by pseudo,
 * while accounts are created by uuid.
 */
package com.telsadex.fr.sql;

import java.util.UUID;

import org.bukkit.Bukkit;

public class CoinsSQL extends SQLTable {

	public CoinsSQL(String url_base, String host, String name, String username, String password, String table) {
		super(url_base, host, name, username, password, table);
	}
	
	/**
	 * The player must be online on this Bukkit server, because the pseudo stored with the uuid
	 * comes from Bukkit.getPlayer.
	 */
	public void createAccount(UUID uuid) {
		createAccount(uuid, Bukkit.getPlayer(uuid).getName());
	}
	
	/**
	 * Gives null when no row has this pseudo.
	 */
	public Float getCoinsPlayer(String pseudo) {
		return (Float) getValue("coins", "pseudo", pseudo);
	}
	
	public void addCoinsPlayer(String pseudo, Float coins) {
		// The sum is computed in SQL, so no prior read is needed; an unknown pseudo matches no row
		// and changes nothing.
		update("UPDATE " + this.table + " SET coins = coins + ? WHERE pseudo = ?", coins, pseudo);
	}
	
	public void removeCoinsPlayer(String pseudo, Float coins) {
		update("UPDATE " + this.table + " SET coins = coins - ? WHERE pseudo = ?", coins, pseudo);
	}
}
