/*
 * A checked exception that carries only a message.
 */
package com.telsadex.fr.schematics.utils;

public class DataException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataException(String msg) {
		super(msg);
	}
}
