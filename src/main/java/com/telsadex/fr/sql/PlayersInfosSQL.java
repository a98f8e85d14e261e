/*
 * Reads and writes per-player settings keyed by uuid: a private-message flag and a language code.
 */
package com.telsadex.fr.sql;

import java.util.UUID;

import org.bukkit.Bukkit;

public class PlayersInfosSQL extends SQLTable {

	public PlayersInfosSQL(String url_base, String host, String name, String username, String password, String table) {
		super(url_base, host, name, username, password, table);
	}
	
	public void createAccount(UUID uuid) {
		createAccount(uuid, Bukkit.getPlayer(uuid).getName());
	}
	
	public int getValueMSG(UUID uuid) {
		Integer msg = (Integer) getValue("msg", "uuid", uuid.toString());
		// A missing row or a null column gives 1.
		return msg == null ? 1 : msg;
	}
	
	public void setValueMSG(UUID uuid, int msg) {
		// Upsert on uuid, so the flag is stored even before an account row exists.
		update("INSERT INTO " + this.table + " (uuid, msg) VALUES (?, ?) ON DUPLICATE KEY UPDATE msg = ?", uuid.toString(), msg, msg);
	}
	
	public String getLanguage(UUID uuid) {
		// Null when there is no row or no stored code; LanguageManager reads that as French.
		return (String) getValue("language", "uuid", uuid.toString());
	}
}
