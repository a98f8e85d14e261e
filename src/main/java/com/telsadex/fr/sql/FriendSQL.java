/*
 * Keeps each player's friends settings in a row keyed by uuid: an allow flag, and a friends list
 * stored as one string of UUIDs each followed by a comma, such as "A,B,". Adding appends an entry,
 * removing deletes it by text replacement, and membership is a substring test. getFriends turns
 * the list into pseudos by letting the database match each row's uuid against it.
 */
package com.telsadex.fr.sql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ProxyServer;

public class FriendSQL extends SQLTable {

	public FriendSQL(String url_base, String host, String name, String username, String password, String table) {
		super(url_base, host, name, username, password, table);
	}
	
	public void createFriendAccount(UUID uuid) {
		createAccount(uuid, ProxyServer.getInstance().getPlayer(uuid).getName());
	}
	
	public int getAllow(UUID uuid) {
		Integer allow = (Integer) getValue("allow", "uuid", uuid.toString());
		// A missing row or a null column gives 1.
		return allow == null ? 1 : allow;
	}
	
	public void setAllow(UUID uuid, int allow) {
		// Upsert on the uuid key, so the setting is stored even for a player who has no row yet.
		update("INSERT INTO " + this.table + " (uuid, allow) VALUES (?, ?) ON DUPLICATE KEY UPDATE allow = ?", uuid.toString(), allow, allow);
	}
	
	public UUID getUUID(String pseudo) {
		String uuid = (String) getValue("uuid", "pseudo", pseudo);
		return uuid == null ? null : UUID.fromString(uuid);
	}
	
	public void addFriend(UUID uuid, UUID friend) {
		update("UPDATE " + this.table + " SET friends = CONCAT(friends, ?) WHERE uuid = ?", friend + ",", uuid.toString());
	}
	
	public void removeFriend(UUID uuid, UUID friend) {
		// Each entry is 36 characters plus a comma, so "B," can only match a whole entry; for
		// example, "A,B," becomes "A,".
		update("UPDATE " + this.table + " SET friends = REPLACE(friends, ?, '') WHERE uuid = ?", friend + ",", uuid.toString());
	}
	
	public boolean isFriend(UUID uuid, UUID friend) {
		String friends = (String) getValue("friends", "uuid", uuid.toString());
		return friends != null && friends.contains(friend + ",");
	}
	
	public List<String> getFriends(UUID uuid) {
		List<String> friends = new ArrayList<String>();
		try {
			// FIND_IN_SET keeps the rows whose uuid is one element of the list; the empty element
			// after the final comma matches no uuid.
			PreparedStatement sts = getConnection().prepareStatement("SELECT pseudo FROM " + this.table + " WHERE FIND_IN_SET(uuid, ?)");
			// With no row or no list, the bound value is null, FIND_IN_SET gives NULL, and the
			// method returns an empty list.
			sts.setString(1, (String) getValue("friends", "uuid", uuid.toString()));
			ResultSet rs = sts.executeQuery();
			
			while (rs.next()) {
				friends.add(rs.getString("pseudo"));
			}
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return friends;
	}
}
