/*
 * DataException subtype that only passes its message to the parent constructor.
 */
package com.telsadex.fr.schematics.utils;

public class InvalidFormatException extends DataException {

	private static final long serialVersionUID = -3401820540902726145L;

	public InvalidFormatException(String msg){
		super(msg);
	}
}
