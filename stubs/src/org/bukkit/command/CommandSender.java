// Stand-in for the Minecraft server (Bukkit API).
package org.bukkit.command;

/**
 * Only sendMessage here, while Bukkit's sender also has a name and permissions.
 */
public interface CommandSender {

	void sendMessage(String message);
}
