/*
 * Exposes one shared instance, built at class load, with no state of its own.
 */
package com.telsadex.fr.utils;

public class MotdManager {

	private static final MotdManager instance = new MotdManager();

	public static MotdManager getInstance() {
		return instance;
	}
}
