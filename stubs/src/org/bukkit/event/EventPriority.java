// Stand-in for the Minecraft server (Bukkit API).
package org.bukkit.event;

/**
 * Only two of Bukkit's six priorities.
 */
public enum EventPriority {
	NORMAL, HIGHEST
}
