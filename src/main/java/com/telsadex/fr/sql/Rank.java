/*
 * Fixed grades, each with a display name and a power from 0 to 100. getByName compares display
 * names ignoring case, so "vip" gives VIP and an unknown name such as "Roi" gives null.
 */
package com.telsadex.fr.sql;

public enum Rank {
	
	JOUEUR("Joueur", 0),
	VIP("VIP", 15),
	MODERATEUR("Moderateur", 60),
	ADMIN("Admin", 100);
	
	private String name;
	private int power;
	
	Rank(String name, int power) {
		this.name = name;
		this.power = power;
	}
	
	public String getName() {
		return name;
	}
	
	public int getPower() {
		return power;
	}
	
	public static Rank getByName(String name) {
		for(Rank rank : values()) {
			if(rank.getName().equalsIgnoreCase(name)) return rank;
		}
		return null;
	}
}
