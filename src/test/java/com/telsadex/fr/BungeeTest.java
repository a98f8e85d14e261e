/*
 * Drives the proxy plugin through console lines and checks what players and the console are sent,
 * along with the database rows it shares with the Bukkit side. The last two tests call the table
 * objects that TelsaDex returns directly.
 */
package com.telsadex.fr;

import static com.telsadex.fr.Hosts.bukkit;
import static com.telsadex.fr.Hosts.proxy;
import static com.telsadex.fr.Hosts.sql;
import static com.telsadex.fr.Hosts.uuid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsadex.fr.sql.GuildSQL;
import com.telsadex.fr.sql.Rank;

import net.md_5.bungee.BungeeCord;

import org.junit.jupiter.api.Test;

// FaruBungee on the stand-in BungeeCord proxy, and the API that other plugins call.
class BungeeTest {

	@Test
	void loginCreatesTheFriendsAccountAndMaintenanceDisconnectsPlayersUpToVip() {
		// The grade is given on the Bukkit side, and the proxy reads the same players_ranks table
		// at login.
		bukkit("join Modo", "/grade Modo Moderateur");
		sql("UPDATE server_infos SET maintenance = 'true'");
		String out = proxy("join Modo", "join Remi");
		sql("UPDATE server_infos SET maintenance = 'false'");
		// Remi, a JOUEUR, is disconnected, while Modo, a Moderateur, gets through.
		assertTrue(out.contains("Remi disconnected: §c✖ Serveur en maintenance ✖"));
		assertFalse(out.contains("Modo disconnected"));
		// The friends row is written at login, even for a player that maintenance then turns away.
		assertEquals("Remi", sql("SELECT pseudo FROM players_friends WHERE uuid = '" + uuid("Remi") + "'"));
	}

	@Test
	void pingShowsTheMotdAndTheVersion() {
		// The plugin replaces the ping's default description and its version name.
		String out = proxy("ping");
		assertTrue(out.contains("§b-≡ FaruGames ≡-"));
		assertTrue(out.contains("§cServeur Mini-Jeu en développement !"));
		assertTrue(out.contains("§6§l✖ EN DEVELOPPEMENT ✖"));
	}

	@Test
	void staffchatIsSentByStaffAndReadFromModerateurOn() {
		bukkit("join Sofia", "join Theo", "/grade Sofia Moderateur", "/grade Theo VIP");
		// /sc and /staffchat reach the same command. A VIP may neither send nor read, an empty
		// message prints the usage, and the console is refused.
		String out = proxy("join Sofia", "join Theo", "Sofia /sc Réunion à 18h", "Theo /staffchat test", "Sofia /sc", "/sc console");
		assertTrue(out.contains("[Sofia] §f[§2StaffChat§f] §7Sofia:§f Réunion à 18h"));
		assertFalse(out.contains("[Theo] §f[§2StaffChat"));
		assertTrue(out.contains("[Theo] §cVous devez être un membre du staff!"));
		assertTrue(out.contains("[Sofia] §cUtiliser: /staffchat <message>"));
		assertTrue(out.contains("[console] Vous devez etre un joueur!"));
	}

	@Test
	void msgReachesOnlinePlayersWhileBothPlayersMessagesAreOn() {
		// Axel's first message arrives. With his messages off, /w is refused as well. After /msg
		// on, an offline target is reported, and once Basile turns his messages off, Axel's
		// message is refused.
		String out = proxy("join Axel", "join Basile", "Axel /msg Basile salut", "Axel /msg off", "Axel /w Basile encore", "Axel /msg on", "Axel /msg Absent hey",
				"Basile /msg off", "Axel /msg Basile psst");
		assertTrue(out.contains("[Basile] §f[§6MP§f] §7Axel:§f salut"));
		assertTrue(out.contains("[Axel] §7Messages privés: §cDésactivés"));
		assertTrue(out.contains("[Axel] §cVos messages privés sont désactivés (§e/msg on §cpour activer)"));
		assertFalse(out.contains("encore"));
		assertTrue(out.contains("[Axel] §7Messages privés: §aActivés"));
		assertTrue(out.contains("[Axel] §cLe joueur §eAbsent §cn'est pas en ligne!"));
		assertTrue(out.contains("[Axel] §cLe joueur §eBasile §cn'accepte pas les messages privés!"));
		assertFalse(out.contains("psst"));
	}

	@Test
	void friendsAreAddedRefusedListedAndRemovedBothWays() {
		String prefix = "§7[§eFriends§7] ";
		// Gael accepts Fanny, so both are told; Fanny asking again is refused. Gael refuses
		// Hector's request, leaving none to accept. With Gael's requests off, Hector cannot ask.
		// Fanny has quit yet still appears in Gael's list.
		String out = proxy("join Fanny", "join Gael", "join Hector", "Fanny /f add Gael", "Gael /friend accept", "Fanny /friends add Gael",
				"Hector /f add Gael", "Gael /f refuse", "Gael /f accept", "Gael /f off", "Hector /f add Gael", "Gael /f on", "quit Fanny", "Gael /f list");
		assertTrue(out.contains("[Gael] " + prefix + "§7Vous êtes maintenant ami avec: §6Fanny"));
		assertTrue(out.contains("[Fanny] " + prefix + "§7Vous êtes maintenant ami avec: §6Gael"));
		assertTrue(out.contains("[Fanny] " + prefix + "§6Vous êtes déjà en ami avec ce joueur!"));
		assertTrue(out.contains("[Gael] " + prefix + "§7Vous avez refusé la demande d'ami de: §6Hector"));
		assertTrue(out.contains("[Gael] " + prefix + "§cVous n'avez pas de demande d'ami en attente!"));
		assertTrue(out.contains("[Hector] " + prefix + "§CLe joueur n'accepte pas les demandes d'amis!"));
		assertTrue(out.contains("[Gael] " + prefix + "§7Demandes d'amis: §aActivées"));
		assertTrue(out.contains("[Gael] " + prefix + "§7Vos amis: §6Fanny"));
		// Removal acts on both lists, as the assertion on Fanny's list below shows; a second
		// removal and an empty list follow.
		out = proxy("Gael /f remove Fanny", "Gael /f remove Fanny", "Gael /f list", "Hector /f add Gael", "quit Hector", "Gael /f accept", "Gael /f accept");
		assertTrue(out.contains("[Gael] " + prefix + "§7Vous n'êtes plus ami avec: §6Fanny"));
		assertTrue(out.contains("[Gael] " + prefix + "§cCe joueur n'est pas dans votre liste d'amis!"));
		assertTrue(out.contains("[Gael] " + prefix + "§cVous n'avez pas encore d'amis!"));
		assertFalse(TelsaDex.getFriendSQL().isFriend(uuid("Fanny"), uuid("Gael")));
		// A request stays good when its sender has left, and is then used up.
		assertTrue(out.contains("[Gael] " + prefix + "§7Vous êtes maintenant ami avec: §6Hector"));
		assertTrue(out.contains("[Gael] " + prefix + "§cVous n'avez pas de demande d'ami en attente!"));
		assertTrue(TelsaDex.getFriendSQL().isFriend(uuid("Hector"), uuid("Gael")));
		// A player without a friends account keeps the setting they choose.
		sql("DELETE FROM players_friends WHERE uuid = '" + uuid("Gael") + "'");
		assertTrue(proxy("Gael /f off", "Gael /f off").contains("[Gael] " + prefix + "§cVos demandes d'amis sont déjà Désactivées §c!"));
	}

	@Test
	void guildsKeepTheirMembersAndProgress() {
		proxy("join Iris", "join Jules", "join Lou");
		GuildSQL guilds = TelsaDex.getGuilds();
		guilds.createGuild(uuid("Iris"), "Licornes");
		guilds.addPlayerInGuild(BungeeCord.getInstance().getPlayer("Jules"), BungeeCord.getInstance().getPlayer("Iris"), "Licornes");
		guilds.setTag("Licornes", "LIC");
		guilds.addXP("Licornes", 25f);
		guilds.setLevel("Licornes", 2);
		guilds.setModerator(uuid("Jules"), "Licornes");
		// Credits are the guild's, and members who join later (Lou's row is read first) carry them and the tag.
		guilds.addGuildCredits(uuid("Iris"), 10f);
		guilds.addPlayerInGuild(BungeeCord.getInstance().getPlayer("Lou"), BungeeCord.getInstance().getPlayer("Iris"), "Licornes");
		assertTrue(guilds.isOwner(uuid("Iris"), "Licornes"));
		assertEquals("Licornes", guilds.getGuildName(uuid("Jules")));
		assertEquals("Iris", guilds.getGuildOwner("Licornes"));
		assertTrue(guilds.isModerator(uuid("Jules"), "Licornes"));
		// The owner is not counted as a moderator.
		assertFalse(guilds.isModerator(uuid("Iris"), "Licornes"));
		assertEquals("LIC", guilds.getGuildTAG("Licornes"));
		assertEquals(2, guilds.getLevel("Licornes"));
		assertEquals(25f, guilds.getXP("Licornes"));
		assertEquals(10f, guilds.getGuildCredits("Licornes"));
	}

	@Test
	void gettersAnswerWithWhatTheCommandsStored() {
		// Coins and grade are set by Bukkit commands and read back through TelsaDex from the same
		// database.
		bukkit("join Kim", "/farucoins add Kim 7", "/grade Kim VIP");
		assertEquals(7f, TelsaDex.getFaruCoins().getCoinsPlayer("Kim"));
		assertEquals(Rank.VIP, TelsaDex.getRank().getRank(uuid("Kim")));
		// A uuid with no row reads as JOUEUR, as RankSQL.getRank gives.
		assertEquals(Rank.JOUEUR, TelsaDex.getRank().getRank(uuid("Inconnu")));
		// Kim has no English setting, so the French argument comes back.
		assertEquals("fr", TelsaDex.getLanguageSystem().returnStringPlayerLanguage(uuid("Kim"), "fr", "en"));
	}
}
