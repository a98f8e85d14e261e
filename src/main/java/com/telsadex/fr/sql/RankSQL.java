/*
 * Stores each player's grade as its display name, keyed by uuid; the grade can also be read or
 * changed by pseudo.
 */
package com.telsadex.fr.sql;

import java.util.UUID;

import org.bukkit.Bukkit;

public class RankSQL extends SQLTable {

	public RankSQL(String url_base, String host, String name, String username, String password, String table) {
		super(url_base, host, name, username, password, table);
	}
	
	public void createAccount(UUID uuid) {
		createAccount(uuid, Bukkit.getPlayer(uuid).getName());
	}
	
	public Rank getRank(UUID uuid) {
		String rank = (String) getValue("grade", "uuid", uuid.toString());
		// A player with no row reads as JOUEUR, but a stored name that matches no grade gives
		// null.
		return rank == null ? Rank.JOUEUR : Rank.getByName(rank);
	}
	
	public Rank getRankPlayer(String pseudo) {
		String rank = (String) getValue("grade", "pseudo", pseudo);
		// Unlike getRank, a pseudo with no row gives null, so an unknown player is not taken for a
		// JOUEUR.
		return rank == null ? null : Rank.getByName(rank);
	}
	
	public void setRankPlayer(String pseudo, Rank rank) {
		update("UPDATE " + this.table + " SET grade = ? WHERE pseudo = ?", rank.getName(), pseudo);
	}
}
