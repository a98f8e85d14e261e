/*
 * Stores guild membership in one table with one row per player keyed by uuid, and each row also
 * repeats the guild-wide columns (name, owner, description, level, xp, member count, credits,
 * tag). Guild-wide getters read the first row matching the guild name, while guild-wide setters
 * and adders update every row with that name, which keeps the copies equal. createGuild writes the
 * founder's row with default values, and addPlayerInGuild copies the guild-wide values into a new
 * member's row, so a guild must exist before members are added. Each method prepares its own
 * statement on the inherited connection and catches SQLException itself.
 */
package com.telsadex.fr.sql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.UUID;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class GuildSQL extends SQLTable {

	/**
	 * Passes connection settings and the table name to SQLTable, which supplies getConnection()
	 * and this.table.
	 */
	public GuildSQL(String url_base, String host, String name, String username, String password, String table) {
		super(url_base, host, name, username, password, table);
	}
	
	/**
	 * Inserts the founder's row only if this uuid has no row yet, so a player who already has a
	 * row is left unchanged apart from the name refresh. The owner column gets the player's name,
	 * not the uuid, and isOwner later compares against that name.
	 */
	public void createGuild(UUID uuid, String guildname) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_name FROM " + this.table + " WHERE uuid = ?");
			sts.setString(1, uuid.toString());
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				sts.close();
				sts = getConnection().prepareStatement("INSERT INTO " + this.table + " (uuid, pseudo, guild_name, guild_owner, guild_description,"
																			   + " guild_level, guild_xp, guild_playerxp, players_in_guild, guild_credits) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				sts.setString(1, uuid.toString());
				sts.setString(2, ProxyServer.getInstance().getPlayer(uuid).getName());
				sts.setString(3, guildname);
				sts.setString(4, ProxyServer.getInstance().getPlayer(uuid).getName());
				sts.setString(5, "Ceci est la description par dï¿½faut.");
				// Defaults are level 1, guild xp 0, personal xp 0, one member and 0 credits;
				// guild_tag is not among the inserted columns.
				sts.setInt(6, 1);
				sts.setFloat(7, 0);
				sts.setFloat(8, 0);
				sts.setInt(9, 1);
				sts.setFloat(10, 0);
				sts.executeUpdate();
				sts.close();
			}
			// Runs for both new and existing rows, so the stored pseudo follows the player's
			// current name.
			updatePlayerName(ProxyServer.getInstance().getPlayer(uuid));
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rewrites pseudo only when the stored value differs from the current name, and does nothing
	 * for a player with no row.
	 */
	public void updatePlayerName(ProxiedPlayer player) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT pseudo FROM " + this.table + " WHERE uuid = ?");
			sts.setString(1, player.getUniqueId().toString());
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return;
			} else if (!rs.getString("pseudo").equals(player.getName())) {
				sts.close();
				PreparedStatement sts2 = getConnection().prepareStatement("UPDATE " + this.table + " SET pseudo = ? WHERE uuid = ?");
				sts2.setString(1, player.getName());
				sts2.setString(2, player.getUniqueId().toString());
				sts2.executeUpdate();
				sts2.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds a member row only when the player has none. guild_name comes from the owner's row while
	 * the other guild-wide values are read by guildname, so both must name the same guild.
	 */
	public void addPlayerInGuild(ProxiedPlayer player, ProxiedPlayer owner, String guildname) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_name FROM " + this.table + " WHERE uuid = ?");
			sts.setString(1, player.getUniqueId().toString());
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				sts.close();
				sts = getConnection().prepareStatement("INSERT INTO " + this.table + " (uuid, pseudo, guild_name, guild_owner, guild_description,"
																			   + " guild_level, guild_xp, guild_playerxp, players_in_guild, guild_credits, guild_tag) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				sts.setString(1, player.getUniqueId().toString());
				sts.setString(2, player.getName());
				sts.setString(3, this.getGuildName(owner.getUniqueId()));
				sts.setString(4, owner.getName());
				sts.setString(5, this.getGuildDescription(guildname));
				sts.setInt(6, this.getLevel(guildname));
				sts.setFloat(7, this.getXP(guildname));
				// The new member starts with 0 personal xp.
				sts.setFloat(8, 0);
				// The member count is copied as it is and not increased here; setPlayerInGuild
				// writes a new count.
				sts.setInt(9, this.getPlayersInGuild(guildname));
				sts.setFloat(10, this.getGuildCredits(guildname));
				sts.setString(11, this.getGuildTAG(guildname));
				sts.executeUpdate();
				sts.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes only the row matching both uuid and guild name; the other members' copies, including
	 * players_in_guild, are not touched.
	 */
	public void removePlayerInGuild(UUID uuid, String guildname) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("DELETE FROM " + this.table + " WHERE "
					+ "uuid = ? " + "and guild_name = ?");
			sts.setString(1, uuid.toString());
			sts.setString(2, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Marks the member as moderator by writing 5 into guild_moderator, the value isModerator tests
	 * for; removeModerator writes SQL NULL instead.
	 */
	public void setModerator(UUID uuid, String guildname) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_moderator = ? WHERE "
					+ "uuid = ? " + "and guild_name = ?");
			sts.setInt(1, 5);
			sts.setString(2, uuid.toString());
			sts.setString(3, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	public void removeModerator(UUID uuid, String guildname) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_moderator = ? WHERE "
					+ "uuid = ? " + "and guild_name = ?");
			sts.setNull(1, Types.INTEGER);
			sts.setString(2, uuid.toString());
			sts.setString(3, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	/**
	 * Returns true only when the stored guild_moderator is 5. getInt reads a SQL NULL as 0, so an
	 * unmarked member, a missing row or a SQLException all give false.
	 */
	public boolean isModerator(UUID uuid, String guildname) {
		int moderator_level = 0;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_moderator FROM " + this.table + " WHERE "
					+ "uuid = ? " + "and guild_name = ?");
			sts.setString(1, uuid.toString());
			sts.setString(2, guildname);
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return false;
			} else {
				moderator_level = rs.getInt("guild_moderator");
				sts.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(moderator_level == 5)
			return true;
		else return false;
	}
	
	/**
	 * True when a row with this guild name exists and its guild_owner is not NULL; on SQLException
	 * the trace is printed and the result is false.
	 */
	public boolean guildExist(String guildname) {
		String guild = null;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_owner FROM " + this.table + " WHERE guild_name = ?");
			sts.setString(1, guildname);
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return false;
			} else {
				guild = rs.getString("guild_owner");
				sts.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(guild != null)
			return true;
		else return false;
	}
	
	/**
	 * Returns false when no row matches both uuid and guild. Otherwise it compares the owner name
	 * stored in the player's row with the player's current proxy name, ignoring case, so it relies
	 * on the owner column holding a name, as createGuild and setOwner write it.
	 */
	public boolean isOwner(UUID uuid, String guildname) {
		String owner = null;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_owner FROM " + this.table + " WHERE "
					+ "uuid = ? " + "and guild_name = ?");
			sts.setString(1, uuid.toString());
			sts.setString(2, guildname);
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return false;
			} else {
				owner = rs.getString("guild_owner");
				sts.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(owner.equalsIgnoreCase(ProxyServer.getInstance().getPlayer(uuid).getName()))
			return true;
		else return false;
	}
	
	/**
	 * True when the player has a row whose guild_name is not NULL.
	 */
	public boolean hasGuild(UUID uuid) {
		String guild = null;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_name FROM " + this.table + " WHERE uuid = ?");
			sts.setString(1, uuid.toString());
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return false;
			} else {
				guild = rs.getString("guild_name");
				sts.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(guild != null)
			return true;
		else return false;
	}
	
	/**
	 * Returns null when the player has no row, otherwise the guild_name of that row;
	 * addPlayerInGuild and addGuildCredits use it to resolve a guild from a player.
	 */
	public String getGuildName(UUID uuid) {
		String name = null;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_name FROM " + this.table + " WHERE uuid = ?");
			sts.setString(1, uuid.toString());
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return name;
			}
			
			name = rs.getString("guild_name");
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return name;
	}
	
	/**
	 * Getters keyed by guild name read the first matching row, which equals the others as long as
	 * every change goes through the guild-wide setters. They return null when no row matches or a
	 * SQLException occurs.
	 */
	public String getGuildOwner(String guildname) {
		String owner = null;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_owner FROM " + this.table + " WHERE guild_name = ?");
			sts.setString(1, guildname);
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return owner;
			}
			
			owner = rs.getString("guild_owner");
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return owner;
	}
	
	public String getGuildDescription(String guildname) {
		String description = null;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_description FROM " + this.table + " WHERE guild_name = ?");
			sts.setString(1, guildname);
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return description;
			}
			
			description = rs.getString("guild_description");
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return description;
	}

	public String getGuildTAG(String guildname) {
		String tag = null;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_tag FROM " + this.table + " WHERE guild_name = ?");
			sts.setString(1, guildname);
			ResultSet rs = sts.executeQuery();

			if (!rs.next()) {
				return tag;
			}

			tag = rs.getString("guild_tag");
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return tag;
	}

	/**
	 * Numeric getters box the column into Integer or Float and fall back to 0; getInt and getFloat
	 * also give 0 for a SQL NULL.
	 */
	public Integer getPlayersInGuild(String guildname) {
		int player = 0;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT players_in_guild FROM " + this.table + " WHERE guild_name = ?");
			sts.setString(1, guildname);
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return player;
			}
			
			player = rs.getInt("players_in_guild");
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return player;
	}
	
	public Integer getLevel(String guildname) {
		int level = 0;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_level FROM " + this.table + " WHERE guild_name = ?");
			sts.setString(1, guildname);
			ResultSet rs = sts.executeQuery();
			
			if (!rs.next()) {
				return level;
			}
			
			level = rs.getInt("guild_level");
			sts.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return level;
	}
	
	public Float getXP(String guildname) {
		float xp = 0;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_xp FROM " + this.table + " WHERE guild_name = ?");
			sts.setString(1, guildname);
			ResultSet rs = sts.executeQuery();
			
			if(!rs.next()) {
				return xp;
			}
			xp = rs.getFloat("guild_xp");
			sts.close();
		} catch(SQLException e) {
			e.printStackTrace();
		}
		
		return xp;
	}
	
	public Float getGuildCredits(String guildname) {
		float credits = 0;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_credits FROM " + this.table + " WHERE guild_name = ?");
			sts.setString(1, guildname);
			ResultSet rs = sts.executeQuery();
			
			if(!rs.next()) {
				return credits;
			}
			credits = rs.getFloat("guild_credits");
			sts.close();
		} catch(SQLException e) {
			e.printStackTrace();
		}
		
		return credits;
	}
	
	/**
	 * Reads the personal xp from this uuid's row, not a guild total, and gives 0 when the player
	 * has no row.
	 */
	public Float getPlayerXP(UUID uuid) {
		float xp = 0;
		try {
			PreparedStatement sts = getConnection().prepareStatement("SELECT guild_playerxp FROM " + this.table + " WHERE uuid = ?");
			sts.setString(1, uuid.toString());
			ResultSet rs = sts.executeQuery();
			
			if(!rs.next()) {
				return xp;
			}
			xp = rs.getFloat("guild_playerxp");
			sts.close();
		} catch(SQLException e) {
			e.printStackTrace();
		}
		
		return xp;
	}
	
	/**
	 * Adds to guild_xp in every row of the guild at once, so two members at 10 both end at 12.5
	 * after adding 2.5.
	 */
	public void addXP(String guildname, Float xp) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_xp = guild_xp + ? WHERE guild_name = ?");
			sts.setFloat(1, xp);
			sts.setString(2, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	/**
	 * Adds only to this player's personal xp; guild_xp is not changed.
	 */
	public void addPlayerXP(UUID uuid, Float xp) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_playerxp = guild_playerxp + ? WHERE uuid = ?");
			sts.setFloat(1, xp);
			sts.setString(2, uuid.toString());
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	/**
	 * Resolves the guild from the player's row first, then adds the credits to every row of that
	 * guild. A player with no row gives a null guild name, and guild_name = NULL matches no row in
	 * SQL.
	 */
	public void addGuildCredits(UUID uuid, Float credits) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_credits = guild_credits + ? WHERE guild_name = ?");
			sts.setFloat(1, credits);
			sts.setString(2, this.getGuildName(uuid));
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	/**
	 * Guild-wide setters overwrite the column in every row carrying this guild name; a name that
	 * matches no row changes nothing.
	 */
	public void setLevel(String guildname, Integer level) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_level = ? WHERE guild_name = ?");
			sts.setInt(1, level);
			sts.setString(2, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	/**
	 * The count is written as given, not added to the stored value.
	 */
	public void setPlayerInGuild(String guildname, Integer players) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET players_in_guild = ? WHERE guild_name = ?");
			sts.setInt(1, players);
			sts.setString(2, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	public void setTag(String guildname, String tag) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_tag = ? WHERE guild_name = ?");
			sts.setString(1, tag);
			sts.setString(2, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	public void setDescription(String guildname, String description) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_description = ? WHERE guild_name = ?");
			sts.setString(1, description);
			sts.setString(2, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
	
	/**
	 * Stores the owner as a name string, the form isOwner compares with the proxy name.
	 */
	public void setOwner(String guildname, String owner) {
		try {
			PreparedStatement sts = getConnection().prepareStatement("UPDATE " + this.table + " SET guild_owner = ? WHERE guild_name = ?");
			sts.setString(1, owner);
			sts.setString(2, guildname);
			sts.executeUpdate();
			sts.close();
		} catch(SQLException e) {
		}
	}
}
