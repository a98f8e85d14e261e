/*
 * /staffchat (alias /sc) on the proxy relays a message from a staff player to every online player
 * with rank power 60 or more. Each line is prefixed with [StaffChat] and the sender's name.
 */
package com.telsadex.fr.bungee.commands;

import com.telsadex.fr.TelsaDex;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class StaffChatCommands extends Command {
	public StaffChatCommands() {
		super("staffchat", null, new String[] {"sc"});
	}
	
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(!(sender instanceof ProxiedPlayer)) {
			sender.sendMessage(new TextComponent("Vous devez etre un joueur!"));
			return;
		}
		ProxiedPlayer pp = (ProxiedPlayer)sender;
		
		// Senders need power above 55, but receivers need 60 or more. So a player with power 56 to
		// 59 can send but will not see the relayed line, not even their own.
		if(TelsaDex.getRank().getRank(pp.getUniqueId()).getPower() <= 55) {
			pp.sendMessage(new TextComponent("§cVous devez être un membre du staff!"));
			return;
		}
		
		if(args.length == 0) {
			pp.sendMessage(new TextComponent("§cUtiliser: /staffchat <message>"));
			return;
		}
		
		// Every word gets a leading space, so " hello world" follows the colon in the output. The
		// leading space stays because the trimmed string is not kept.
		String message = "";
		for(int i = 0; i < args.length; i++) {
			message += " " + args[i];
		} message.trim();
		
		for(ProxiedPlayer pps : BungeeCord.getInstance().getPlayers()) {
			if((TelsaDex.getRank().getRank(pps.getUniqueId()).getPower() >= 60)) {
				pps.sendMessage(new TextComponent("§f[§2StaffChat§f] §7" + pp.getName() + ":§f" + message));
			}
		}
	}
	
}
