/*
 * Registers the join, quit and kick listeners with Bukkit, binding each one to the plugin passed
 * to the constructor.
 */
package com.telsadex.fr.bukkit;

import com.telsadex.fr.bukkit.listeners.JoinListener;
import com.telsadex.fr.bukkit.listeners.KickListener;
import com.telsadex.fr.bukkit.listeners.QuitListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class ListenersManager {
	
	Plugin plugin;
	
	public ListenersManager(Plugin plugin) { this.plugin = plugin; }
	
	/**
	 * Call once; each call registers a fresh set of three listener objects, so a second call would
	 * make every event be handled twice.
	 */
	public void registerListener() {
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new JoinListener(), plugin);
		pm.registerEvents(new QuitListener(), plugin);
		pm.registerEvents(new KickListener(), plugin);
		
	}

}
