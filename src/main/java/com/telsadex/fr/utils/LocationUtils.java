/*
 * Exposes one shared instance, built at class load, with no state of its own.
 */
package com.telsadex.fr.utils;

public class LocationUtils {

	private static final LocationUtils instance = new LocationUtils();

	public static LocationUtils getInstance() {
		return instance;
	}
}
