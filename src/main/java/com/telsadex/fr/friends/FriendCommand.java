/*
 * /friends (aliases /f and /friend) on the proxy manages friendships stored through
 * TelsaDex.getFriendSQL(). "add" sends an online target a clickable invite and records it in the
 * requete map. "accept" or "refuse" then settles that pending entry, and accept writes the
 * friendship in both directions. "on/off" toggles whether a player takes invites, "list" prints
 * friends, and "remove" deletes both directions. Pending invites exist only in this instance's
 * map, not in the store.
 */
package com.telsadex.fr.friends;

import com.telsadex.fr.TelsaDex;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class FriendCommand extends Command {

	public FriendCommand() {
		super("friends", null, new String[] {"f", "friend"});
	}
	
	private String prefix = "§7[§eFriends§7] ";
	
	// Pending requests: invited player's UUID -> name of the player who sent the request
	HashMap<UUID, String> requete = new HashMap<UUID, String>();
	
	@Override
	public void execute(CommandSender sender, String[] args) {
		// The sender must be a player, since it is cast without a check.
		ProxiedPlayer pp = (ProxiedPlayer)sender;
		
		// After the help is printed, none of the length checks below match, so nothing else runs.
		if(args.length == 0) {
			sendDefaultMessage(pp);
		}
		
		// A one-word argument that matches no subcommand gets no reply.
		if(args.length == 1) {
			if(args[0].equalsIgnoreCase("on")) {
				if(TelsaDex.getFriendSQL().getAllow(pp.getUniqueId()) == 1) {
					sendMessage(pp, prefix + "§cVos demandes d'amis sont déjà §aActivées §c!");
					return;
				}
				TelsaDex.getFriendSQL().setAllow(pp.getUniqueId(), 1);
				sendMessage(pp, prefix + "§7Demandes d'amis: §aActivées");
				return;
			} else if(args[0].equalsIgnoreCase("off")) {
				if(TelsaDex.getFriendSQL().getAllow(pp.getUniqueId()) == 0) {
					sendMessage(pp, prefix + "§cVos demandes d'amis sont déjà Désactivées §c!");
					return;
				}
				TelsaDex.getFriendSQL().setAllow(pp.getUniqueId(), 0);
				sendMessage(pp, prefix + "§7Demandes d'amis: §cDésactivées");
				return;
			} else if(args[0].equalsIgnoreCase("accept")) {
				if(!requete.containsKey(pp.getUniqueId())) {
					sendMessage(pp, prefix + "§cVous n'avez pas de demande d'ami en attente!");
					return;
				} UUID friend = TelsaDex.getFriendSQL().getUUID(requete.get(pp.getUniqueId()));
				TelsaDex.getFriendSQL().addFriend(pp.getUniqueId(), friend);
				TelsaDex.getFriendSQL().addFriend(friend, pp.getUniqueId());
				sendMessage(pp, prefix + "§7Vous êtes maintenant ami avec: §6" + requete.get(pp.getUniqueId()));
				// The requester is found by name among online players and is only told if still
				// connected.
				ProxiedPlayer requester = BungeeCord.getInstance().getPlayer(requete.get(pp.getUniqueId()));
				if(requester != null)
					sendMessage(requester, prefix + "§7Vous êtes maintenant ami avec: §6" + pp.getName());
				// Removing the entry last means a second accept finds no pending request.
				requete.remove(pp.getUniqueId());
			} else if(args[0].equalsIgnoreCase("refuse")) {
				if(!requete.containsKey(pp.getUniqueId())) {
					sendMessage(pp, prefix + "§cVous n'avez pas de demande d'ami en attente!");
					return;
				}
				// Map.remove returns the requester's name, which both fills the message and clears
				// the request in one step.
				sendMessage(pp, prefix + "§7Vous avez refusé la demande d'ami de: §6" + requete.remove(pp.getUniqueId()));
			} else if(args[0].equalsIgnoreCase("list")) {
				List<String> friends = TelsaDex.getFriendSQL().getFriends(pp.getUniqueId());
				if(friends.isEmpty()) {
					sendMessage(pp, prefix + "§cVous n'avez pas encore d'amis!");
					return;
				}
				// For example, friends [Ana, Bo] print as "Ana§7, §6Bo", keeping each name gold
				// with grey separators.
				sendMessage(pp, prefix + "§7Vos amis: §6" + String.join("§7, §6", friends));
			}
		}
		
		if(args.length == 2) {
			// Checks run in this order: the target is online, the two are not already friends, and
			// the target allows invites. A stored 0 blocks the invite, and any other value lets it
			// through.
			if(args[0].equalsIgnoreCase("add")) {
				ProxiedPlayer target = BungeeCord.getInstance().getPlayer(args[1]);
				if(target == null) {
					sendMessage(pp, prefix + "§cLe joueur n'est pas en ligne!");
					return;
				} if(TelsaDex.getFriendSQL().isFriend(pp.getUniqueId(), target.getUniqueId())) {
					sendMessage(pp, prefix + "§6Vous êtes déjà en ami avec ce joueur!");
					return;
				} if(TelsaDex.getFriendSQL().getAllow(target.getUniqueId()) == 0) {
					sendMessage(pp, prefix + "§CLe joueur n'accepte pas les demandes d'amis!");
					return;
				}
				
				TextComponent accept = new TextComponent("§a§l[ACCEPTER]");
				// Clicking runs the command as the target, which reaches the accept and refuse
				// branches above through the friend alias.
				accept.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/friend accept"));
				TextComponent refuse = new TextComponent("§c§l[REFUSER]");
				refuse.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/friend refuse"));
								
				sendMessage(target, "§eInvitation en ami reçue de §6" + pp.getName());
				target.sendMessage(new BaseComponent[] { new TextComponent("§7Cliquez pour: "), accept, new TextComponent(" §7ou "), refuse });
				sendMessage(pp, prefix + "§eInvitation envoyée au joueur: §6" + target.getName());
				// Entries are keyed by the target's UUID, so a newer invite to the same target
				// replaces the older one. The sender is stored by name, which accept later
				// resolves.
				requete.put(target.getUniqueId(), pp.getName());
			} else if(args[0].equalsIgnoreCase("remove")) {
				// The name is resolved through the friend store, not the online player list, so
				// the friend need not be online. Null means the name is not known there.
				UUID target = TelsaDex.getFriendSQL().getUUID(args[1]);
				if(target == null || !TelsaDex.getFriendSQL().isFriend(pp.getUniqueId(), target)) {
					sendMessage(pp, prefix + "§cCe joueur n'est pas dans votre liste d'amis!");
					return;
				}
				TelsaDex.getFriendSQL().removeFriend(pp.getUniqueId(), target);
				TelsaDex.getFriendSQL().removeFriend(target, pp.getUniqueId());
				sendMessage(pp, prefix + "§7Vous n'êtes plus ami avec: §6" + args[1]);
			}
		}
		
	}
	
	/**
	 * This help leaves out accept and refuse, which are reached through the clickable invite
	 * buttons.
	 */
	private void sendDefaultMessage(ProxiedPlayer pp) {
		sendMessage(pp, " ");
		sendMessage(pp, "§7§m----------[§6§l Gestion des Amis §7§m]----------");
		sendMessage(pp, "§e/friend list §f- Lister les amis");
		sendMessage(pp, "§e/friend add <nom_du_joueur> §f- Ajouter un ami");
		sendMessage(pp, "§e/friend remove <nom_du_joueur> §f- Retirer un ami");
		sendMessage(pp, "§e/friend <on/off> §f- Autoriser/Refuser les demandes d'amitié");
	}
	
	private void sendMessage(ProxiedPlayer pp, String message) { pp.sendMessage(new TextComponent(message)); }
}
