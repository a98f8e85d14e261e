/*
 * Base for the table classes. It holds one table's connection settings and a JDBC connection that
 * is opened lazily and reopened when found dead. Subclasses build SQL on this.table and run it
 * through getValue and update, and each of those calls getConnection first. SQL errors are printed
 * and swallowed, so a failed read gives null and a failed write does nothing.
 */
package com.telsadex.fr.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public abstract class SQLTable {

	private String url_base;
	private String host;
	private String name;
	private String username;
	private String password;
	protected String table;
	/**
	 * One connection per table object; it is not shared with the other tables.
	 */
	private Connection connection;
	
	
	public SQLTable(String url_base, String host, String name, String username, String password, String table) {
		this.url_base = url_base;
		this.host = host;
		this.name = name;
		this.username = username;
		this.password = password;
		this.table = table;
	}
	
	public void connection() {
		if(!isConnected()) {
			try {
				this.connection = DriverManager.getConnection(this.url_base + this.host + "/" + this.name, this.username, this.password);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void deconnection() {
		if(isConnected()){
	        try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	    }
	}
	
	private boolean isConnected() {
	    try {
	        // isValid(5) asks the server to answer within five seconds, which catches a connection
	        // the server has dropped even when isClosed does not report it.
	        if(connection == null || connection.isClosed() || !connection.isValid(5)){
	            return false;
	        } else {
	        	return true;
	        }
	    } catch (SQLException e) {
	        e.printStackTrace();
	        return false;
	    }
	}
	
	protected Connection getConnection() {
		connection();
		return this.connection;
	}
	
	protected void createAccount(UUID uuid, String pseudo) {
		// Upsert on uuid: the first call adds the row, and later calls refresh the pseudo.
		update("INSERT INTO " + this.table + " (uuid, pseudo) VALUES (?, ?) ON DUPLICATE KEY UPDATE pseudo = ?", uuid.toString(), pseudo, pseudo);
	}
	
	protected Object getValue(String column, String key, Object value) {
		Object result = null;
		try {
			// Column and key go into the SQL text; only the value is bound as a parameter.
			PreparedStatement sts = getConnection().prepareStatement("SELECT " + column + " FROM " + this.table + " WHERE " + key + " = ?");
			sts.setObject(1, value);
			ResultSet rs = sts.executeQuery();
			
			// Only the first matching row is read; with no match, the result stays null.
			if (rs.next()) {
				result = rs.getObject(column);
			}
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	protected void update(String request, Object... values) {
		try {
			PreparedStatement sts = getConnection().prepareStatement(request);
			for(int i = 0; i < values.length; i++) {
				// JDBC parameters count from 1, so the values bind in order; for example,
				// createAccount's uuid, pseudo, pseudo fill its three placeholders.
				sts.setObject(i + 1, values[i]);
			}
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}
}
