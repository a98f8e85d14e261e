/*
 * Implements /hubset <number>, letting the console or a rank-100 player store the number of hubs
 * through ServerInfoSQL.setHub after checking for one integer argument other than zero.
 */
package com.telsadex.fr.bukkit.commands;

import com.telsadex.fr.TelsaDex;
import com.telsadex.fr.bukkit.AbstractCommand;
import com.telsadex.fr.utils.SQLConnection;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HubSetCommand extends AbstractCommand{

	public HubSetCommand(){
		
		register(this);
		
		cmd = "hubset";
		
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
    	  sender.sendMessage("§cUtiliser: /hubset <nombre>.");
    	  return;
      }
      
      try{
    	  // The argument is parsed once here to validate and again below; negative numbers pass,
    	  // and only 0 is refused.
    	  Integer.valueOf(params.get(0));
      }catch(Exception e){
    	  sender.sendMessage("§cErreur: Nombre invalide.");
    	  return;
      }
      
      Integer i = Integer.valueOf(params.get(0));
      
      if(i == 0){
    	  sender.sendMessage("§cErreur: Vous ne pouvez pas définir 0 Hub !.");
    	  return;
      }
      
      // SQLConnection.connection() is called again, as in onEnable, before the write.
      SQLConnection.connection();
      
      TelsaDex.getServerInfos().setHub(i);
      
      sender.sendMessage("§eIl y a maintenant §6" + i + " §eHubs disponible !");
	}

}
