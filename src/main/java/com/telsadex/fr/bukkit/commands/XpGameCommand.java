/*
 * Handles /gamexp <multiplier>, which sets the server's game XP multiplier through
 * TelsaDex.getServerInfos().setXP. A player sender must have rank power exactly 100. Any other
 * sender, such as the console, skips that check. The command then needs exactly one integer
 * argument other than 0.
 */
package com.telsadex.fr.bukkit.commands;

import com.telsadex.fr.TelsaDex;
import com.telsadex.fr.bukkit.AbstractCommand;
import com.telsadex.fr.utils.SQLConnection;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XpGameCommand extends AbstractCommand {

	public XpGameCommand(){
		register(this);
		cmd = "gamexp";
	}
	
	@Override
	public void handle(CommandSender sender, List<String> params) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			// Only player senders are rank-checked here, and only a power of exactly 100 passes.
			if(TelsaDex.getRank().getRank(player.getUniqueId()).getPower() != 100) {
				player.sendMessage(ChatColor.RED + "Vous devez être Admin pour effectuer cette commande.");
				return;
			}
		}
		if(params.size() != 1) {
			sender.sendMessage("§cUtiliser: /gamexp <multiplicateur>.");
			return;
		}
		// Parsing once here turns a non-numeric or out-of-int-range argument into the error
		// message. For example, "abc" and "3000000000" both land here. The value is parsed again
		// below.
		try { Integer.valueOf(params.get(0)); }
		catch(Exception e) {
			sender.sendMessage("§cErreur: Nombre invalide");
			return;
		}
		
		Integer i = Integer.valueOf(params.get(0));
		
		if(i == 0) { sender.sendMessage("§cErreur: Vous ne pouvez pas définir x0!"); return; }
		// A multiplier of 1 is stored without calling SQLConnection.connection() and without a
		// confirmation message. Negative values are not caught and take the general path below.
		if(i == 1) { TelsaDex.getServerInfos().setXP(1); return; }
		
		SQLConnection.connection();
		TelsaDex.getServerInfos().setXP(i);
		sender.sendMessage("§7§l[§e§lFaruGames§7§l] §7Le gain de jeu augmente de §6x" + i);
	}
}
