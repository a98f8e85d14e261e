package com.telsadex.fr.utils;

/**
 * Eager single instance; the class has no other members.
 */
public class TitleManager {

	private static final TitleManager instance = new TitleManager();

	public static TitleManager getInstance() {
		return instance;
	}
}
