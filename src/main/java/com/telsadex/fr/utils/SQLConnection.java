/*
 * Builds one table object per database table, all with the same connection settings, and opens or
 * closes every one of them in a single call. Each object keeps its own JDBC connection, so
 * connection() opens seven.
 */
package com.telsadex.fr.utils;

import com.telsadex.fr.sql.CoinsSQL;
import com.telsadex.fr.sql.CreditsSQL;
import com.telsadex.fr.sql.FriendSQL;
import com.telsadex.fr.sql.GuildSQL;
import com.telsadex.fr.sql.PlayersInfosSQL;
import com.telsadex.fr.sql.RankSQL;
import com.telsadex.fr.sql.SQLTable;
import com.telsadex.fr.sql.ServerInfoSQL;

public class SQLConnection {
	
	private static final String url_base = "jdbc:mysql://";
	/**
	 * The system properties are read once, when the class initialises; setting them afterwards
	 * changes nothing.
	 */
	private static final String host = System.getProperty("telsadex.sql.host", "localhost:3306");
	private static final String name = System.getProperty("telsadex.sql.database", "telsadex");
	private static final String username = System.getProperty("telsadex.sql.user", "root");
	private static final String password = System.getProperty("telsadex.sql.password", "");
	
	/**
	 * These fields are public and reassignable, but tables keeps the objects built here, so a
	 * replaced field would be neither opened nor closed.
	 */
	public static ServerInfoSQL serverinfo = new ServerInfoSQL(url_base, host, name, username, password, "server_infos");
	public static GuildSQL players_guilds = new GuildSQL(url_base, host, name, username, password, "players_guilds");
	public static PlayersInfosSQL players_infos = new PlayersInfosSQL(url_base, host, name, username, password, "players_infos");
	public static RankSQL ranksql = new RankSQL(url_base, host, name, username, password, "players_ranks");
	public static CoinsSQL coinssql = new CoinsSQL(url_base, host, name, username, password, "players_coins");
	public static CreditsSQL creditssql = new CreditsSQL(url_base, host, name, username, password, "players_credits");
	public static FriendSQL friendsql = new FriendSQL(url_base, host, name, username, password, "players_friends");
	
	/**
	 * Static initialisers run in textual order, so this array holds the objects built above; a
	 * table left out of it is never opened or closed here.
	 */
	private static final SQLTable[] tables = { serverinfo, players_guilds, players_infos, ranksql, coinssql, creditssql, friendsql };
	
	/**
	 * Each table skips reconnecting while its connection is still valid, and a failure is only
	 * printed, so the loop goes on to the next table.
	 */
	public static void connection() {
		for(SQLTable table : tables) {
			table.connection();
		}
	}
	
	public static void deconnection() {
		for(SQLTable table : tables) {
			table.deconnection();
		}
	}
}
