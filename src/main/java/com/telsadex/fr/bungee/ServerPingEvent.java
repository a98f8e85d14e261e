/*
 * Rewrites the proxy's server-list ping reply. The reply gets a two-line description, with each
 * line padded with leading spaces to appear centred, and a custom version label with protocol
 * number 4.
 */
package com.telsadex.fr.bungee;

import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class ServerPingEvent implements Listener {

	/**
	 * Both lines are padded once, when the listener instance is built.
	 */
	String line1 = centerText("§b-≡ FaruGames ≡-");
	String line2 = centerText("§cServeur Mini-Jeu en développement !");

	@EventHandler
	public void onProxyPing(ProxyPingEvent event) {
		ServerPing sp = event.getResponse();
		// When the event has no response object, the ping is left as it is.
		if(sp == null) {
			return;
		}
		sp.setDescription(line1 + "\n" + line2);
		sp.setVersion(new ServerPing.Protocol("§6§l✖ EN DEVELOPPEMENT ✖", 4));
		event.setResponse(sp);
	}

	private String centerText(String text) {
		// Padding is half of what remains of 80 units, counting 1.4 units per character, including
		// the § colour codes. For example, a 10-character text gives round((80 - 14) / 2) = 33
		// spaces. Above 57 characters the count goes negative, and repeat then returns "".
		int space = (int) Math.round((80 - (1.4 * text.length())) / 2);
		return repeat(" ", space) + text;
	}
	
	private String repeat(String text, int times) {
		StringBuilder stringBuilder = new StringBuilder();
		for(int i = 0; i < times; ++i) {
			stringBuilder.append(text);
		}
		return stringBuilder.toString();
	}
}
