/*
 * Drives the Bukkit-side plugin through the console lines that Hosts feeds in, and checks both the
 * printed lines and the rows left in the database. The tables are cleared only once, when Hosts
 * first loads, so each test uses its own player names and puts back any server setting it changes.
 */
package com.telsadex.fr;

import static com.telsadex.fr.Hosts.bukkit;
import static com.telsadex.fr.Hosts.printed;
import static com.telsadex.fr.Hosts.sql;
import static com.telsadex.fr.Hosts.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsadex.fr.language.LanguageBukkit;
import com.telsadex.fr.utils.SQLConnection;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

// FaruBukkit on the stand-in Bukkit server, loaded from plugin.yml.
class BukkitTest {

	@Test
	void enableRegistersChannelsAndCommandsAndDisableClosesThem() {
		assertEquals("false", sql("SELECT maintenance FROM server_infos WHERE id = 1"));
		for (String command : new String[] { "grade", "farucredits", "farucoins", "gamexp", "hubset", "maintenance" }) {
			// With no arguments, each command must print its usage; the command name doubles as
			// the failure message.
			assertTrue(bukkit("/" + command).contains("Utiliser: /" + command), command);
		}
		assertTrue(bukkit("join Enzo", "Enzo channel WDL|INIT").contains("Enzo kicked: §cL'utilisation de WorldDownloader n'est pas autorisée !"));
		// The database drops the plugin's connections (idle for hours): the next command opens them again.
		Object id;
		// Each sql call opens a fresh helper connection, so CONNECTION_ID() leaves out only that
		// one; the loop kills the plugin's connections one at a time until none are left.
		while ((id = sql("SELECT ID FROM information_schema.PROCESSLIST WHERE DB = 'telsadex' AND ID <> CONNECTION_ID()")) != null) {
			sql("KILL " + id);
		}
		// The reply shows that the command read the stored 'false' through connections that had to
		// be opened again.
		assertTrue(bukkit("/maintenance false").contains("La maintenance est déjà"));
		bukkit("join Enzo");
		FaruBukkit.getPlugin().onDisable();
		try {
			assertEquals("", bukkit("Enzo channel WDL|INIT"));
			// Only the helper's own connection may remain, which shows that disabling closed every
			// table's connection.
			assertEquals(1L, sql("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE DB = 'telsadex'"));
		} finally {
			// Later tests share these hosts, so the connections and the channel come back even
			// when an assertion above fails.
			SQLConnection.connection();
			Bukkit.getServer().getMessenger().registerIncomingPluginChannel(FaruBukkit.getPlugin(), "WDL|INIT", FaruBukkit.getPlugin());
		}
	}

	@Test
	void joinCreatesAccountsAndMaintenanceKicksPlayersUpToVip() {
		bukkit("join Jade", "join Vic", "/grade Jade Moderateur", "/grade Vic VIP");
		// Joining wrote an account row, keyed by uuid and holding the pseudo, in each of these
		// four tables.
		for (String table : new String[] { "players_ranks", "players_coins", "players_credits", "players_infos" }) {
			assertEquals("Jade", sql("SELECT pseudo FROM " + table + " WHERE uuid = '" + uuid("Jade") + "'"), table);
		}
		// Maintenance is switched on in the database only around the two joins, so later tests
		// find it off.
		sql("UPDATE server_infos SET maintenance = 'true'");
		String out = bukkit("join Vic", "join Jade");
		sql("UPDATE server_infos SET maintenance = 'false'");
		// A VIP is kicked at join, while a Moderateur gets through.
		assertTrue(out.contains("Vic kicked: §c✖ Serveur en maintenance ✖"));
		assertFalse(out.contains("Jade kicked"));
	}

	@Test
	void gradeNeedsPower95AndNamesAKnownPlayerAndGrade() {
		bukkit("join Hugo", "join Lea");
		assertTrue(bukkit("Hugo /grade Lea VIP").contains("[Hugo] §cVous devez être Admin pour effectuer cette commande."));
		// Once Hugo is Admin, "vip" promotes Lea because grade names ignore case, "VIP" is then
		// refused as already held, "Personne" has no row, "Roi" is no grade, and a missing grade
		// prints the usage.
		String out = bukkit("/grade Hugo Admin", "Hugo /grade Lea vip", "Hugo /grade Lea VIP", "Hugo /grade Personne VIP", "Hugo /grade Lea Roi", "Hugo /grade Lea");
		assertTrue(out.contains("[Hugo] §eVous avez promu §7Lea§e en grade §aVIP"));
		assertTrue(out.contains("[Lea] §eVous possédez maintenant le grade §aVIP"));
		assertTrue(out.contains("[Hugo] §cErreur: Le joueur possède déjà ce grade."));
		assertTrue(out.contains("[Hugo] §cErreur: Joueur introuvable."));
		assertTrue(out.contains("[Hugo] §cErreur: Grade introuvable."));
		assertTrue(out.contains("[Hugo] §cUtiliser: /grade <player> <grade>."));
		assertEquals("VIP", sql("SELECT grade FROM players_ranks WHERE pseudo = 'Lea'"));
	}

	@Test
	void farucoinsAddsAndRemovesNoMoreThanIsHeld() {
		// Noe holds 30, then 20 after removing 10; removing 50 then takes only the remaining 20,
		// leaving 0.
		String out = bukkit("join Noe", "/farucoins add Noe 30", "/farucoins remove Noe 10", "/farucoins remove Noe 50",
				"/farucoins add Personne 5", "/farucoins add Noe beaucoup", "Noe /farucoins add Noe 5");
		assertTrue(out.contains("[console] §eVous avez crédité §630.0 FaruCoins§e au joueur §aNoe."));
		assertTrue(out.contains("[Noe] §eVous venez de perdre §610.0 FaruCoins§e."));
		assertTrue(out.contains("[Noe] §eVous venez de perdre §620.0 FaruCoins§e."));
		assertTrue(out.contains("[console] §cErreur: Joueur introuvable !"));
		assertTrue(out.contains("[console] §cErreur: Nombre incorrect !"));
		assertTrue(out.contains("[Noe] §cVous devez être Admin pour effectuer cette commande."));
		assertEquals(0f, sql("SELECT coins FROM players_coins WHERE pseudo = 'Noe'"));
	}

	@Test
	void farucreditsKeepTheirOwnAccount() {
		assertTrue(bukkit("join Ines", "/farucredits add Ines 12").contains("[Ines] §eVous venez de recevoir §612.0 FaruCredits§e."));
		assertEquals(12f, sql("SELECT coins FROM players_credits WHERE pseudo = 'Ines'"));
		// The coins row made at join is untouched by credits.
		assertEquals(0f, sql("SELECT coins FROM players_coins WHERE pseudo = 'Ines'"));
		bukkit("/farucredits remove Ines 20");
		assertEquals(0f, sql("SELECT coins FROM players_credits WHERE pseudo = 'Ines'"));
	}

	@Test
	void gamexpStoresTheMultiplier() {
		// 4 is stored; 0 and a non-number are refused and leave it at 4.
		String out = bukkit("/gamexp 4", "/gamexp 0", "/gamexp deux");
		assertTrue(out.contains("[console] §7§l[§e§lFaruGames§7§l] §7Le gain de jeu augmente de §6x4"));
		assertTrue(out.contains("[console] §cErreur: Vous ne pouvez pas définir x0!"));
		assertTrue(out.contains("[console] §cErreur: Nombre invalide"));
		assertEquals(4, sql("SELECT xp FROM server_infos"));
	}

	@Test
	void hubsetStoresTheHubCount() {
		// 3 is stored; 0 is refused and leaves it at 3.
		String out = bukkit("/hubset 3", "/hubset 0");
		assertTrue(out.contains("[console] §eIl y a maintenant §63 §eHubs disponible !"));
		assertTrue(out.contains("[console] §cErreur: Vous ne pouvez pas définir 0 Hub !."));
		assertEquals(3, sql("SELECT hub FROM server_infos"));
	}

	@Test
	void maintenanceIsStoredOnceAndOnlyAsTrueOrFalse() {
		// "TRUE" matches the stored "true" regardless of case and is reported as already set;
		// "oui" is neither value, so it prints the usage.
		String out = bukkit("/maintenance true", "/maintenance TRUE", "/maintenance oui");
		assertEquals("true", sql("SELECT maintenance FROM server_infos"));
		// Maintenance is reset before the assertions, so a failing assertion cannot leave it on
		// for other tests.
		bukkit("/maintenance false");
		assertTrue(out.contains("[console] §7§l[§e§lFaruGames§7§l] §cLa maintenance est maintenant: true"));
		// The expected text has a non-breaking space after "déjà".
		assertTrue(out.contains("[console] §7La maintenance est déjà\u00a0 §cTRUE"));
		assertTrue(out.contains("[console] §cUtiliser: /maintenance <true/false>"));
	}

	@Test
	void bungeeCordBroadcastReachesEveryPlayerAndWorldDownloaderIsKicked() {
		// A forwarded message on the bc subchannel is shown to every player; one on any other
		// subchannel is shown to nobody.
		String out = bukkit("join Zoe", "join Yann", "forward bc Salut le serveur", "forward autre Rien");
		assertTrue(out.contains("[Zoe] Salut le serveur"));
		assertTrue(out.contains("[Yann] Salut le serveur"));
		assertFalse(out.contains("Rien"));
		assertTrue(bukkit("Yann channel WDL|INIT").contains("Yann kicked: §cL'utilisation de WorldDownloader n'est pas autorisée !"));
		assertEquals(null, Bukkit.getPlayerExact("Yann"));
	}

	@Test
	void broadcastSpeaksEachPlayersLanguage() {
		bukkit("join Emma", "join Liam");
		// Liam's language is set directly in the database; Emma's is not 'en', so she gets the
		// French text.
		sql("UPDATE players_infos SET language = 'en' WHERE pseudo = 'Liam'");
		String out = printed(() -> LanguageBukkit.getInstance().broadcastMessage("Bonjour", "Hello"));
		assertTrue(out.contains("[Emma] Bonjour"));
		assertTrue(out.contains("[Liam] Hello"));
	}
}
