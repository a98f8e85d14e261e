/*
 * Holds server-wide settings in the single row with id 1. createServerInfos inserts that row only
 * if it is absent, and the setters only UPDATE it, so they change nothing until the row exists.
 */
package com.telsadex.fr.sql;

public class ServerInfoSQL extends SQLTable {

	public ServerInfoSQL(String url_base, String host, String name, String username, String password, String table) {
		super(url_base, host, name, username, password, table);
	}
	
	public void createServerInfos() {
		update("INSERT IGNORE INTO " + this.table + " (id) VALUES (1)");
	}
	
	public String getMaintenance() {
		// Maintenance is kept as text; the result is null when the row is missing.
		return (String) getValue("maintenance", "id", 1);
	}
	
	public void setMaintenance(String maintenance) {
		update("UPDATE " + this.table + " SET maintenance = ? WHERE id = 1", maintenance);
	}
	
	public void setHub(Integer hub) {
		update("UPDATE " + this.table + " SET hub = ? WHERE id = 1", hub);
	}
	
	public void setXP(int xp) {
		update("UPDATE " + this.table + " SET xp = ? WHERE id = 1", xp);
	}
}
