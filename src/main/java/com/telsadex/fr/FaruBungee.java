/*
 * Starts and stops the plugin on a BungeeCord proxy. Enabling first opens every table's database
 * connection through SQLConnection, then creates the server-info record through TelsaDex, and then
 * registers the proxy's listeners and commands. Disabling closes those connections again.
 */
package com.telsadex.fr;

import com.telsadex.fr.bungee.PlayerJoin;
import com.telsadex.fr.bungee.ServerPingEvent;
import com.telsadex.fr.bungee.commands.StaffChatCommands;
import com.telsadex.fr.bungee.commands.message.MessageCommand;
import com.telsadex.fr.friends.FriendCommand;
import com.telsadex.fr.friends.ProxiedPlayerJoin;
import com.telsadex.fr.utils.SQLConnection;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

public class FaruBungee extends Plugin {
	
	@Override
	public void onEnable() {
		
		/** SQLConnection **/
		
		SQLConnection.connection();
		
		/** ServerInfos **/
		
		TelsaDex.getServerInfos().createServerInfos();
		
		/** EventsListener et Commandes **/
		
		register(this, getProxy().getPluginManager());
	}
	
	/**
	 * Static and package-visible, so listeners and commands can be registered under any plugin
	 * without running onEnable, as Hosts does; unlike onEnable, it opens no connection.
	 */
	static void register(Plugin plugin, PluginManager pm) {
		
		pm.registerListener(plugin, new PlayerJoin());
		pm.registerListener(plugin, new ServerPingEvent());
		pm.registerListener(plugin, new ProxiedPlayerJoin());
		
		pm.registerCommand(plugin, new StaffChatCommands());
		pm.registerCommand(plugin, new MessageCommand());
		pm.registerCommand(plugin, new FriendCommand());
	}
	
	@Override
	public void onDisable() {
		
		SQLConnection.deconnection();
	}
}
