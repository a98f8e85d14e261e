/*
 * Behaves exactly as CoinsSQL, on whichever table it is built with, such as players_credits.
 */
package com.telsadex.fr.sql;

public class CreditsSQL extends CoinsSQL {

	public CreditsSQL(String url_base, String host, String name, String username, String password, String table) {
		super(url_base, host, name, username, password, table);
	}
}
