// Stand-in for the Minecraft server (Bukkit API): the colours the plugin uses.
package org.bukkit;

/**
 * Only five of Bukkit's colours exist here.
 */
public enum ChatColor {
	GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "§" + code; }
}
