// Stand-in for the Minecraft server (Bukkit API): a player has left.
package org.bukkit.event.player;

/**
 * Carries no player, unlike Bukkit's quit event.
 */
public class PlayerQuitEvent {
}
