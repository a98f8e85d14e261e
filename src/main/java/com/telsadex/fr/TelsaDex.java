/*
 * Static access point for the plugin's shared services. The SQL-backed stores are read straight
 * from static fields of SQLConnection, and the other helpers come from their own getInstance
 * methods. The SQL getters read fields, so they return whatever SQLConnection holds at the moment
 * of the call, for example after SQLConnection.connection() in onEnable.
 */
package com.telsadex.fr;

import com.telsadex.fr.language.LanguageManager;
import com.telsadex.fr.schematics.Schematic;
import com.telsadex.fr.sql.CoinsSQL;
import com.telsadex.fr.sql.CreditsSQL;
import com.telsadex.fr.sql.FriendSQL;
import com.telsadex.fr.sql.GuildSQL;
import com.telsadex.fr.sql.PlayersInfosSQL;
import com.telsadex.fr.sql.RankSQL;
import com.telsadex.fr.sql.ServerInfoSQL;
import com.telsadex.fr.utils.HubManagerUtils;
import com.telsadex.fr.utils.LocationUtils;
import com.telsadex.fr.utils.MotdManager;
import com.telsadex.fr.utils.SQLConnection;
import com.telsadex.fr.utils.TitleManager;
import com.telsadex.fr.utils.WorldUtils;

public class TelsaDex 
{
	public static ServerInfoSQL getServerInfos()
	{
		return SQLConnection.serverinfo;
		
	}
	public static MotdManager getMotdGames()
	{
		return MotdManager.getInstance();
	}
	public static GuildSQL getGuilds()
	{
		return SQLConnection.players_guilds;
	}
	/**
	 * Unlike the other getters this is an instance method, so callers need a TelsaDex object to
	 * reach it.
	 */
	public Schematic getSchematic()
	{
		return Schematic.getInstance();
	}
	public static WorldUtils getWorldUtils()
	{
		return WorldUtils.getInstance();
	}
	public static TitleManager getTitles()
	{
		return TitleManager.getInstance();
	}
	public static PlayersInfosSQL getPlayersInfos()
	{
		return SQLConnection.players_infos;
	}
	public static LanguageManager getLanguageSystem()
	{
		return LanguageManager.getInstance();
	}
	public static LocationUtils getLocationUtils()
	{
		return LocationUtils.getInstance();
	}
	public static RankSQL getRank()
	{
		return SQLConnection.ranksql;
	}
	public static CoinsSQL getFaruCoins()
	{
		return SQLConnection.coinssql;
	}
	public static CreditsSQL getFaruCredits()
	{
		return SQLConnection.creditssql;
	}
	public static HubManagerUtils getHubManager()
	{
		return HubManagerUtils.getInstance();
	}
	
	/**
	 * Writes to standard output rather than through a plugin logger.
	 */
	public static void log(String log_message)
	{
		System.out.println(log_message);
	}
	
	public static FriendSQL getFriendSQL()
	{
		return SQLConnection.friendsql;
	}
}
