package com.telsadex.fr.utils;

/**
 * Eager single instance; the class has no other members.
 */
public class WorldUtils {

	private static final WorldUtils instance = new WorldUtils();

	public static WorldUtils getInstance() {
		return instance;
	}
}
