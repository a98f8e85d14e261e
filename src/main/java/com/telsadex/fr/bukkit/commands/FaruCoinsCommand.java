/*
 * Implements /farucoins add|remove <player> <amount>, letting the console or a player whose rank
 * power is exactly 100 change a player's balance in the CoinsSQL store. Checks run in this order:
 * rank, argument count, player exists (non-null balance), amount parses as a float, then the
 * action. A removal larger than the balance takes out the whole balance instead, so the removal
 * never asks for more than the player holds. An online target is told of each change.
 */
package com.telsadex.fr.bukkit.commands;

import com.telsadex.fr.TelsaDex;
import com.telsadex.fr.bukkit.AbstractCommand;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FaruCoinsCommand extends AbstractCommand {

	public FaruCoinsCommand() {
		
		register(this);
		
		// Label that FaruBukkit.onCommand compares case-insensitively.
		cmd = "farucoins";
		
	}
	
	public void handle(CommandSender sender, List<String> args) {
		
		// Only players are rank-checked; the console and other senders pass straight on.
		if(sender instanceof Player){
			Player player = (Player) sender;
			
			if(TelsaDex.getRank().getRank(player.getUniqueId()).getPower() !=  100 ){
				player.sendMessage(ChatColor.RED + "Vous devez être Admin pour effectuer cette commande.");
				return;
			}
		}
		
		if(args.size() != 3){
			sender.sendMessage(ChatColor.RED + "Utiliser: /farucoins <add/remove> <player> <coins>.");
			return;
		}
		
		// A null balance is how an unknown player name is detected; the name is looked up as
		// typed.
		if(TelsaDex.getFaruCoins().getCoinsPlayer(args.get(1)) == null){
			sender.sendMessage(ChatColor.RED + "Erreur: Joueur introuvable !");
			return;
		}
		
		String fonction = args.get(0);

		Float coins =0F;
		String player_name = args.get(1);
		try{
			// Any float syntax is accepted, such as "2.5" or "-3".
			coins = Float.parseFloat(args.get(2));
		}catch (NumberFormatException e) { sender.sendMessage("§cErreur: Nombre incorrect !");return;}
		try{
			if(fonction.equalsIgnoreCase("add")){
				TelsaDex.getFaruCoins().addCoinsPlayer(player_name, coins);
				
				sender.sendMessage(ChatColor.YELLOW + "Vous avez crédité " + ChatColor.GOLD + coins + " FaruCoins" + ChatColor.YELLOW + " au joueur " + ChatColor.GREEN + player_name + ".");
				
				// The target is messaged only when online; the balance change applies either way.
				if(Bukkit.getPlayerExact(player_name) != null && Bukkit.getPlayerExact(player_name).isOnline()){
					Bukkit.getPlayerExact(player_name).sendMessage(ChatColor.YELLOW + "Vous venez d'être crédité de " + ChatColor.GOLD + coins + " FaruCoins" + ChatColor.YELLOW + ".");
				}
				
				return;
			}else if(fonction.equalsIgnoreCase("remove")){
				// Example: with a balance of 30, removing 50 gives -20 < 0, so the full 30 is
				// removed and 30 is reported; removing 10 goes to the else branch and removes 10.
				if(TelsaDex.getFaruCoins().getCoinsPlayer(player_name) - coins < 0){
					
					float actualy_coins = TelsaDex.getFaruCoins().getCoinsPlayer(player_name);
					
					TelsaDex.getFaruCoins().removeCoinsPlayer(player_name, TelsaDex.getFaruCoins().getCoinsPlayer(player_name));
					
					sender.sendMessage(ChatColor.YELLOW + "Vous venez de retirer " + ChatColor.GOLD + actualy_coins + " FaruCoins" + ChatColor.YELLOW + " au joueur " + ChatColor.GREEN + player_name);
					
					if(Bukkit.getPlayerExact(player_name) != null && Bukkit.getPlayerExact(player_name).isOnline()){
						Bukkit.getPlayerExact(player_name).sendMessage(ChatColor.YELLOW + "Vous venez de perdre " + ChatColor.GOLD + actualy_coins + " FaruCoins" + ChatColor.YELLOW + ".");
					}
					
					return;
				}else{
				
					TelsaDex.getFaruCoins().removeCoinsPlayer(player_name, coins);
					
					sender.sendMessage(ChatColor.YELLOW + "Vous venez de retirer " + ChatColor.GOLD + coins + " FaruCoins" + ChatColor.YELLOW + " au joueur " + ChatColor.GREEN + player_name);
					
					if(Bukkit.getPlayerExact(player_name) != null && Bukkit.getPlayerExact(player_name).isOnline()){
						Bukkit.getPlayerExact(player_name).sendMessage(ChatColor.YELLOW + "Vous venez de perdre " + ChatColor.GOLD + coins + " FaruCoins" + ChatColor.YELLOW + ".");
					}
					
					return;
				
				}
			}
			
			// Reached only when the first argument is neither add nor remove, since both branches
			// return before this line.
			sender.sendMessage(ChatColor.RED + "Utiliser: /farucoins <add/remove> <player> <coins>.");
			
		} catch (Exception e){}
	}

}
