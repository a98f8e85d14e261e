/*
 * Plugin entry point: on enable it opens the SQL connection, creates the server info record,
 * registers plugin-message channels and event listeners, and fills the shared command list. Typed
 * commands reach onCommand, which hands them to every AbstractCommand whose cmd matches the label.
 * Messages on the BungeeCord channel with sub-channel "bc" are rebroadcast to the whole server.
 * Any client that announces itself on WDL|INIT is kicked. The static instance set in onEnable
 * backs getPlugin, so getPlugin returns null before enable has run.
 */
package com.telsadex.fr;

import com.telsadex.fr.bukkit.AbstractCommand;
import com.telsadex.fr.bukkit.ListenersManager;
import com.telsadex.fr.bukkit.commands.FaruCoinsCommand;
import com.telsadex.fr.bukkit.commands.FaruCreditsCommand;
import com.telsadex.fr.bukkit.commands.HubSetCommand;
import com.telsadex.fr.bukkit.commands.MaintenanceCommand;
import com.telsadex.fr.bukkit.commands.RanksCommand;
import com.telsadex.fr.bukkit.commands.XpGameCommand;
import com.telsadex.fr.utils.SQLConnection;
import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class FaruBukkit extends JavaPlugin implements PluginMessageListener{
	
	private static FaruBukkit instance;
	
	/**
	 * Shared static list; each call to onEnable appends six commands without clearing what the
	 * list already holds.
	 */
	public static List<AbstractCommand> commands = new ArrayList<AbstractCommand>();
	
	@Override
	public void onEnable() {
		
		// Stored first so that getPlugin already returns this plugin while the later enable steps
		// run.
		instance = this;
		
		/** SQLConnection **/
		
		SQLConnection.connection();
		
		/** ServerInfos **/
		
		TelsaDex.getServerInfos().createServerInfos();
		
		/** Channel de message **/
		
		Bukkit.getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", this);
		// The outgoing registration lets the plugin send BungeeCord messages; the incoming one
		// above feeds onPluginMessageReceived.
		Bukkit.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		// Listening on WDL|INIT is what lets onPluginMessageReceived see and kick these clients;
		// WDL|CONTROL is registered for output only.
		Bukkit.getServer().getMessenger().registerIncomingPluginChannel(this, "WDL|INIT", this);
		Bukkit.getServer().getMessenger().registerOutgoingPluginChannel(this, "WDL|CONTROL");
		
		/** EventsListener **/
		
		new ListenersManager(this).registerListener();
		
		/** Commandes **/
		
		commands.add(new RanksCommand());
		commands.add(new FaruCreditsCommand());
		commands.add(new FaruCoinsCommand());
		commands.add(new XpGameCommand());
		commands.add(new HubSetCommand());
		commands.add(new MaintenanceCommand());
	}
	
	@Override
	public void onDisable() {
		
		// Closes the SQL connection opened in onEnable before the channel cleanup.
		SQLConnection.deconnection();
		
		Bukkit.getServer().getMessenger().unregisterIncomingPluginChannel(this, "WDL|INIT");
		Bukkit.getServer().getMessenger().unregisterOutgoingPluginChannel(this, "WDL|CONTROL");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		for (AbstractCommand ac : commands) {
			// The alias is matched case-insensitively, and the loop does not stop at a match, so
			// two commands with the same cmd would both run.
			if(ac.cmd.equalsIgnoreCase(label)) 
				ac.handle(sender, Arrays.asList(args));
		}
		return false;
	}
	
	public static FaruBukkit getPlugin() {
		return instance;
	}

	@Override
	public void onPluginMessageReceived(String channel, Player player, byte[] data) {
		if (channel.equals("BungeeCord")) {
			ByteArrayDataInput in = ByteStreams.newDataInput(data);
			String subChannel = in.readUTF();
			if (!subChannel.equals("bc")) {
				return;
			}

			// The rest of the payload is a two-byte length followed by that many bytes, the layout
			// of a BungeeCord Forward message.
			short len = in.readShort();
			byte[] msgbytes = new byte[len];
			in.readFully(msgbytes);

			// The inner bytes are read as a separate stream; on an IOException the trace is
			// printed and nothing is broadcast.
			DataInputStream msgin = new DataInputStream(new ByteArrayInputStream(msgbytes));
			try {
				String somedata = msgin.readUTF(); // Read the data in the same way you wrote it
				Bukkit.broadcastMessage(somedata);
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Reached only because onEnable registered WDL|INIT as an incoming channel.
		if (channel.equals("WDL|INIT")) {
			player.kickPlayer(ChatColor.RED + "L'utilisation de WorldDownloader n'est pas autorisée !");
		}
	}
}
