/*
 * Exposes one shared instance, built at class load, with no state of its own.
 */
package com.telsadex.fr.schematics;

public class Schematic {

	private static final Schematic instance = new Schematic();

	public static Schematic getInstance() {
		return instance;
	}
}
