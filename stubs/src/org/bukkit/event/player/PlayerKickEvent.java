// Stand-in for the Minecraft server (Bukkit API): a player is kicked.
package org.bukkit.event.player;

/**
 * No player, reason or cancelling, unlike Bukkit's kick event.
 */
public class PlayerKickEvent {
}
