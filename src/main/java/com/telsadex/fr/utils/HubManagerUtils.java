/*
 * Exposes one shared instance, built at class load, with no state of its own.
 */
package com.telsadex.fr.utils;

public class HubManagerUtils {

	private static final HubManagerUtils instance = new HubManagerUtils();

	public static HubManagerUtils getInstance() {
		return instance;
	}
}
