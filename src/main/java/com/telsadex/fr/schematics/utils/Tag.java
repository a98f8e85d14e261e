/*
 * Base type whose subclasses expose their held value as a plain Object.
 */
package com.telsadex.fr.schematics.utils;

public abstract class Tag {

	public abstract Object getValue();
}
