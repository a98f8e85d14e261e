/*
 * Implements /maintenance true|false for the console or rank-100 players, saving the flag as a
 * string through ServerInfoSQL.setMaintenance.
 */
package com.telsadex.fr.bukkit.commands;

import com.telsadex.fr.TelsaDex;
import com.telsadex.fr.bukkit.AbstractCommand;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MaintenanceCommand extends AbstractCommand{

	public MaintenanceCommand(){
		register(this);
		
		this.cmd = "maintenance";
	}
	
	@Override
	public void handle(CommandSender sender, List<String> params) {
		
		if(sender instanceof Player){
			Player player = (Player) sender;
			
			if(TelsaDex.getRank().getRank(player.getUniqueId()).getPower() != 100){
				player.sendMessage(ChatColor.RED + "Vous devez être Admin pour effectuer cette commande.");
				return;
			}
		}
		
		if(params.size() != 1){
			sender.sendMessage("§cUtiliser: /maintenance <true/false>.");
			return;
		}
		
		// Accepts any casing of true or false; anything else shows the usage text.
		if(!(params.get(0).equalsIgnoreCase("true")) && !(params.get(0).equalsIgnoreCase("false"))){
			sender.sendMessage("§cUtiliser: /maintenance <true/false>");
			return;
		}
		
		// Compared case-insensitively with the stored string, so "TRUE" matches a stored "true"
		// and nothing is written.
		if(TelsaDex.getServerInfos().getMaintenance().equalsIgnoreCase(params.get(0))){
			sender.sendMessage("§7La maintenance est déjà\u00a0 §c" + params.get(0));
			return;
		}
		
		// The argument is stored as typed, keeping its casing, for example "False".
		TelsaDex.getServerInfos().setMaintenance(params.get(0));
		
		sender.sendMessage("§7§l[§e§lFaruGames§7§l] §cLa maintenance est maintenant: " + params.get(0) );
	}
}
