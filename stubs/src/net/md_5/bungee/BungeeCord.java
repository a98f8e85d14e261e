// Stand-in for the BungeeCord proxy: a ProxyServer whose real PluginManager loads the plugin jar and dispatches
// commands and events, with players that implement the real ProxiedPlayer, driven by console lines (see README).
package net.md_5.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.ServerPing;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ProxyPingEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {

	private final Logger logger = Logger.getLogger("BungeeCord");
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, ProxiedPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	// Like a real proxy's, a disconnection takes effect once the event or command that asked for it is over.
	private final List<String> leaving = new ArrayList<>();
	private final CommandSender console = connect(CommandSender.class, "console");

	public static BungeeCord getInstance() { return (BungeeCord) ProxyServer.getInstance(); }

	// A player or the console: it answers to its name and uuid, and prints what it is sent.
	private <T> T connect(Class<T> type, String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName": case "toString": return name;
			case "getUniqueId": return uuid;
			case "hashCode": return uuid.hashCode();
			case "equals": return proxy == args[0];
			case "sendMessage":
				System.out.println("[" + name + "] " + text(args[args.length - 1]));
				return null;
			case "disconnect":
				leaving.add(name);
				System.out.println(name + " disconnected: " + text(args[0]));
				return null;
			// Every other method gives false or null here, so hasPermission is false for all
			// senders; on the real proxy, the console's hasPermission always gives true, and a
			// player's follows their permissions.
			default: return method.getReturnType() == boolean.class ? false : null;
			}
		}));
	}

	private static String text(Object message) {
		if (message instanceof BaseComponent[]) {
			return BaseComponent.toPlainText((BaseComponent[]) message);
		}
		return message instanceof BaseComponent ? ((BaseComponent) message).toPlainText() : String.valueOf(message);
	}

	public void console(String line) {
		String[] words = line.split(" ", 2);
		if (words[0].equals("join")) {
			ProxiedPlayer player = connect(ProxiedPlayer.class, words[1]);
			players.put(words[1], player);
			pluginManager.callEvent(new PostLoginEvent(player, null, (event, error) -> {}));
		} else if (words[0].equals("quit")) {
			players.remove(words[1]);
		} else if (words[0].equals("ping")) {
			ServerPing ping = new ServerPing(new ServerPing.Protocol("BungeeCord 1.21", 767), new ServerPing.Players(100, players.size(), null), "Un serveur BungeeCord", (String) null);
			ping = pluginManager.callEvent(new ProxyPingEvent(null, ping, (event, error) -> {})).getResponse();
			System.out.println(ping.getDescription() + "\n" + ping.getVersion().getName());
		} else if (line.startsWith("/")) {
			command(console, line.substring(1));
		} else if (players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/")) {
			command(players.get(words[0]), words[1].substring(1));
		}
		players.keySet().removeAll(leaving);
		leaving.clear();
	}

	private void command(CommandSender sender, String line) {
		if (!pluginManager.dispatchCommand(sender, line)) {
			sender.sendMessage("Commande inconnue.");
		}
	}

	public static void main(String[] args) throws Exception {
		BungeeCord proxy = new BungeeCord();
		ProxyServer.setInstance(proxy);
		proxy.pluginManager.detectPlugins(new File(args[0]));
		proxy.pluginManager.loadPlugins();
		proxy.pluginManager.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			proxy.console(line.trim());
		}
		proxy.stop();
	}

	@Override public String getName() { return "BungeeCord"; }
	@Override public String getVersion() { return "stand-in"; }
	/**
	 * Gives the key itself, whereas the real proxy looks the key up in its message bundle and
	 * formats the arguments into it.
	 */
	@Override public String getTranslation(String name, Object... args) { return name; }
	@Override public Logger getLogger() { return logger; }
	@Override public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
	@Override public ProxiedPlayer getPlayer(String name) { return players.get(name); }
	@Override public ProxiedPlayer getPlayer(UUID uuid) {
		return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
	}
	/**
	 * Always empty here, whereas the real proxy returns the servers from its configuration.
	 */
	@Override public Map<String, ServerInfo> getServers() { return Collections.emptyMap(); }
	@Override public ServerInfo getServerInfo(String name) { return null; }
	@Override public PluginManager getPluginManager() { return pluginManager; }
	@Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
	@Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
	@Override public ReconnectHandler getReconnectHandler() { return null; }
	@Override public void setReconnectHandler(ReconnectHandler handler) { }
	/**
	 * Only disables the plugins; the real stop also disconnects players and shuts the proxy down.
	 */
	@Override public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			plugin.onDisable();
		}
	}
	@Override public void stop(String reason) { stop(); }
	@Override public void registerChannel(String channel) { }
	@Override public void unregisterChannel(String channel) { }
	@Override public Collection<String> getChannels() { return Collections.emptyList(); }
	@Override public String getGameVersion() { return "1.21"; }
	@Override public int getProtocolVersion() { return 767; }
	@Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	@Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
	@Override public CommandSender getConsole() { return console; }
	@Override public File getPluginsFolder() { return new File("plugins"); }
	/**
	 * Gives null, whereas the real proxy returns its task scheduler.
	 */
	@Override public TaskScheduler getScheduler() { return null; }
	@Override public int getOnlineCount() { return players.size(); }
	@Override public void broadcast(String message) { players.values().forEach(player -> player.sendMessage(message)); }
	@Override public void broadcast(BaseComponent... message) { players.values().forEach(player -> player.sendMessage(message)); }
	@Override public void broadcast(BaseComponent message) { players.values().forEach(player -> player.sendMessage(message)); }
	@Override public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
	// Commands are not logged: isLogCommands() is the only setting the PluginManager reads.
	@Override public ProxyConfig getConfig() {
		return (ProxyConfig) Proxy.newProxyInstance(ProxyConfig.class.getClassLoader(), new Class<?>[] { ProxyConfig.class }, (proxy, method, args) -> false);
	}
	/**
	 * Always empty here, whereas the real method returns the online players whose names match.
	 */
	@Override public Collection<ProxiedPlayer> matchPlayer(String name) { return Collections.emptyList(); }
	@Override public Title createTitle() { return null; }
	@Override public Unsafe unsafe() { return null; }
}
