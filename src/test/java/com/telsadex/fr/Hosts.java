package com.telsadex.fr;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.UUID;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

import org.bukkit.Bukkit;

// Both stand-in hosts in this JVM, with the plugin on each, the console lines typed to them, and what they print.
final class Hosts {

	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static final BungeeCord proxy = new BungeeCord();

	static {
		// Tables are emptied before the plugin loads, so each run starts from the rows enabling
		// writes.
		for (String table : new String[] { "server_infos", "players_ranks", "players_coins", "players_credits", "players_infos", "players_friends", "players_guilds" }) {
			sql("DELETE FROM " + table);
		}
		// Redirected before the hosts start, so everything they print lands in out; autoflush
		// keeps it current.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			Bukkit.load(Hosts.class.getClassLoader());
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
		// A proxy builds plugins only from a jar: FaruBungee's listeners and commands, under a plugin of the test's.
		ProxyServer.setInstance(proxy);
		FaruBungee.register(new Plugin(proxy, null) {}, proxy.getPluginManager());
	}

	static String printed(Runnable action) {
		// Reset first, so only this action's output is returned.
		out.reset();
		action.run();
		return out.toString(StandardCharsets.UTF_8);
	}

	static String bukkit(String... lines) {
		return printed(() -> { for (String line : lines) Bukkit.console(line); });
	}

	static String proxy(String... lines) {
		return printed(() -> { for (String line : lines) proxy.console(line); });
	}

	static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	// Runs a statement on the plugin's database; for a query, the first column of its first row.
	static Object sql(String statement) {
		String url = "jdbc:mysql://" + System.getProperty("telsadex.sql.host", "localhost:3306") + "/" + System.getProperty("telsadex.sql.database", "telsadex");
		// A fresh connection per call, closed on return; SQL errors fail the test.
		try (Connection connection = DriverManager.getConnection(url, System.getProperty("telsadex.sql.user", "root"), System.getProperty("telsadex.sql.password", ""))) {
			Statement st = connection.createStatement();
			if (!st.execute(statement)) {
				return null;
			}
			ResultSet rs = st.getResultSet();
			return rs.next() ? rs.getObject(1) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
