// Stand-in for the Minecraft server (Bukkit API): a command that plugin.yml declares.
package org.bukkit.command;

/**
 * Empty here, while Bukkit's Command carries a name, usage and aliases.
 */
public class Command {
}
