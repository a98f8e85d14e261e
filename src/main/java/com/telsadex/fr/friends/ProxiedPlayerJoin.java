/*
 * After each player logs in to the proxy, creates that player's friend account keyed by UUID. It
 * uses TelsaDex.getFriendSQL(), the same store that FriendCommand reads and writes.
 */
package com.telsadex.fr.friends;

import com.telsadex.fr.TelsaDex;

import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class ProxiedPlayerJoin implements Listener {

	@EventHandler
	public void onJoin(PostLoginEvent event) {
		TelsaDex.getFriendSQL().createFriendAccount(event.getPlayer().getUniqueId());
	}
}
