/*
 * /msg (alias /w) on the proxy has two uses. "/msg on" and "/msg off" store 1 or 0 as the sender's
 * private-message setting. "/msg <player> <words...>" sends a private line to an online target.
 * Sending needs both sender and target to have messages enabled, checked through MessageManager.
 * Replies to the sender are picked in their language, French or English.
 */
package com.telsadex.fr.bungee.commands.message;

import com.telsadex.fr.TelsaDex;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class MessageCommand extends Command {
	public MessageCommand() {
		super("msg", null, new String[] {"w"});
	}

	@Override
	public void execute(CommandSender sender, String[] args) {

		if(!(sender instanceof ProxiedPlayer)) {
			sender.sendMessage(new TextComponent("Vous devez etre un joueur!"));
			return;
		}

		ProxiedPlayer pp = (ProxiedPlayer)sender;

		// With no arguments the command replies nothing.
		if(args.length == 0) return;

		// A single argument other than on or off falls through to the send branch below. There it
		// is taken as a player name, and an empty message is delivered.
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("on")) {
				TelsaDex.getPlayersInfos().setValueMSG(pp.getUniqueId(), 1);
				pp.sendMessage(new TextComponent(TelsaDex.getLanguageSystem().returnStringPlayerLanguage(pp.getUniqueId(), "§7Messages privés: §aActivés", "§7Private messages: §aEnabled")));
				return;
			} if(args[0].equalsIgnoreCase("off")) {
				TelsaDex.getPlayersInfos().setValueMSG(pp.getUniqueId(), 0);
				pp.sendMessage(new TextComponent(TelsaDex.getLanguageSystem().returnStringPlayerLanguage(pp.getUniqueId(), "§7Messages privés: §cDésactivés", "§7Private messages: §cDisabled")));
				return;
			}
		} if(args.length >= 1) {
			//1. check if player allow messages
			//2. check if player is online
			//3. check if target allow messages
			if(!MessageManager.getInstance().allowMessage(pp.getUniqueId())) {
				// The sender's own setting is checked first, so a player who turned messages off
				// cannot send either.
				pp.sendMessage(new TextComponent(TelsaDex.getLanguageSystem().returnStringPlayerLanguage(pp.getUniqueId(), "§cVos messages privés sont désactivés (§e/msg on §cpour activer)", "§cYour private messages are disabled (§e/msg on §cto activate)")));
				return;
			} ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0]);
			if(target == null) {
				pp.sendMessage(new TextComponent(TelsaDex.getLanguageSystem().returnStringPlayerLanguage(pp.getUniqueId(), "§cLe joueur §e" + args[0] + " §cn'est pas en ligne!", "§e" + args[0] + " §cplayer is not connected!")));
				return;
			} if(!MessageManager.getInstance().allowMessage(target.getUniqueId())) {
				pp.sendMessage(new TextComponent(TelsaDex.getLanguageSystem().returnStringPlayerLanguage(pp.getUniqueId(), "§cLe joueur §e" + args[0] + " §cn'accepte pas les messages privés!", "§e" + args[0] + " §cplayer does not accept private messages!")));
				return;
			}
			// Words start at index 1 to skip the target name. For example, "/msg Bob hi there"
			// builds " hi there". The sender gets no confirmation after delivery.
			String message = "";
			for(int i = 1; i < args.length; i++) {
				message += " " + args[i];
			} message.trim();

			//send message
			target.sendMessage(new TextComponent("§f[§6MP§f] §7" + pp.getName() + ":§f" + message));
		}
	}

}
