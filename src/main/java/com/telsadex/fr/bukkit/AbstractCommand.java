/*
 * Base type for commands: a subclass sets cmd, the label that FaruBukkit.onCommand matches, and
 * implements handle.
 */
package com.telsadex.fr.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class AbstractCommand {
	
	public String cmd;
	
	public abstract void handle(CommandSender sender, List<String> params);
	
	public void register(AbstractCommand command) {
		
	}
}
