/*
 * Implements /grade <player> <rank>, changing a player's rank in RankSQL. The console and players
 * with rank power 95 or more may use it. The target must exist, the rank name must resolve through
 * Rank.getByName, and the target's current power must differ from the new rank's. Only then is the
 * rank saved, and the target is told if online.
 */
package com.telsadex.fr.bukkit.commands;

import com.telsadex.fr.TelsaDex;
import com.telsadex.fr.bukkit.AbstractCommand;
import com.telsadex.fr.sql.Rank;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RanksCommand extends AbstractCommand {

	public RanksCommand() {
		
		register(this);
		
		cmd = "grade";
		
	}
	
	public void handle(CommandSender sender, List<String> args) {
		
		if(sender instanceof Player){
			Player player = (Player) sender;
			
			// The threshold here is power 95, lower than the exact 100 the other commands require.
			if(TelsaDex.getRank().getRank(player.getUniqueId()).getPower() < 95){
				player.sendMessage(ChatColor.RED + "Vous devez être Admin pour effectuer cette commande.");
				return;
			}
		}
		
		if(args.size() != 2){
			sender.sendMessage(ChatColor.RED + "Utiliser: /grade <player> <grade>.");
			return;
		}
		
		// Resolved before the try block, but a null result is reported only after the player
		// check.
		Rank rank = Rank.getByName(args.get(1));
		
		try{
			if(TelsaDex.getRank().getRankPlayer(args.get(0)) == null){
				sender.sendMessage(ChatColor.RED + "Erreur: Joueur introuvable.");
				return;
			}
			if(rank == null){
				sender.sendMessage(ChatColor.RED + "Erreur: Grade introuvable.");
				return;
			}
			// Ranks are compared by power, so two ranks with equal power count as the same grade.
			if(TelsaDex.getRank().getRankPlayer(args.get(0)).getPower() == rank.getPower()){
				sender.sendMessage(ChatColor.RED + "Erreur: Le joueur possède déjà ce grade.");
				return;
			}
			
			TelsaDex.getRank().setRankPlayer(args.get(0), rank);
			
			sender.sendMessage(ChatColor.YELLOW + "Vous avez promu " + ChatColor.GRAY + args.get(0) + ChatColor.YELLOW + " en grade " + ChatColor.GREEN + rank.getName());
			
			if(Bukkit.getPlayerExact(args.get(0)) != null && Bukkit.getPlayerExact(args.get(0)).isOnline()){
				Bukkit.getPlayerExact(args.get(0)).sendMessage(ChatColor.YELLOW + "Vous possédez maintenant le grade " + ChatColor.GREEN + rank.getName());
			}
			
		} catch (Exception e){}
	}

}
