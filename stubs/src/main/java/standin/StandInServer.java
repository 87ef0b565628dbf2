// Stand-in for a Minecraft server, the host's part only: it loads each jar in plugins/ by the
// plugin.yml inside it, then reads console lines until "stop" or the end of its input, and runs
// the scheduler at 20 ticks a second while it waits.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {

	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, JavaPlugin> owners = new HashMap<String, JavaPlugin>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			getWorld().print("CONSOLE message " + message);
		}
	};

	public StandInServer(PrintStream out) {
		super(out);
	}

	// Creates the class that the plugin.yml under loader names, with the data folder
	// pluginsFolder/<name>, takes its commands and enables it.
	public JavaPlugin enable(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		plugin.init(this, new File(pluginsFolder, name));
		@SuppressWarnings("unchecked")
		Map<String, Map<String, Object>> named = (Map<String, Map<String, Object>>) description.get("commands");
		if (named != null) {
			for (Map.Entry<String, Map<String, Object>> entry : named.entrySet()) {
				String command = entry.getKey().toLowerCase();
				commands.put(command, new Command(command, (String) entry.getValue().get("usage")));
				owners.put(command, plugin);
			}
		}
		getWorld().print("Enabling " + name + " v" + description.get("version"));
		// An exception from onEnable propagates here; Bukkit logs it and goes on with the other
		// plugins.
		plugin.onEnable();
		getWorld().print(name + " enabled");
		return plugin;
	}

	public void console(String line) {
		line = line.trim();
		String[] words = line.split("\\s+");
		Player player = words.length > 1 ? getPlayer(words[1]) : null;
		Player typing = getPlayer(words[0]);
		if (words[0].equals("join") && words.length > 1) {
			double[] at = { 0, 64, 0 };
			for (int i = 0; i < 3 && i + 2 < words.length; i++) {
				at[i] = Double.parseDouble(words[i + 2]);
			}
			Location location = new Location(getWorld(), at[0], at[1], at[2]);
			getWorld().getPlayers().add(new Player(words[1], location));
			getWorld().print(words[1] + " joined at " + location);
		} else if (player != null && words[0].equals("op")) {
			player.setOp(true);
			getWorld().print(player.getName() + " is an operator");
		} else if (player != null && words[0].equals("take") && words.length == 3) {
			take(player, Integer.parseInt(words[2]));
		} else if (player != null && words[0].equals("click") && words.length == 3) {
			PlayerInteractEvent event = new PlayerInteractEvent(player, Action.valueOf(words[2]));
			getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				getWorld().print(player.getName() + " click cancelled");
			}
		} else if (typing != null && words.length > 1 && words[1].startsWith("/")) {
			dispatch(typing, line.substring(line.indexOf('/') + 1));
		} else {
			dispatch(console, line);
		}
	}

	// A similar stack in hand grows by the one taken.
	private void take(Player player, int slot) {
		ItemStack item = player.getOpenInventory() == null ? null : player.getOpenInventory().getItem(slot);
		if (item == null) {
			getWorld().print(player.getName() + " finds nothing to take");
			return;
		}
		player.getOpenInventory().setItem(slot, null);
		ItemStack hand = player.getItemInHand();
		if (hand.isSimilar(item)) {
			hand.setAmount(hand.getAmount() + item.getAmount());
			item = hand;
		}
		player.setItemInHand(item);
	}

	private void dispatch(CommandSender sender, String typed) {
		String[] words = typed.split("\\s+");
		String label = words[0];
		// Only the name from plugin.yml is registered: aliases and permissions given there are not
		// honoured, unlike Bukkit.
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!owners.get(command.getName()).onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", label));
		}
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out);
		File plugins = new File("plugins");
		File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.enable(new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader()), plugins);
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.currentTimeMillis() + 50;
		for (String line = ""; !line.trim().equals("stop");) {
			line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == null) {
				line = "";
			} else if (!line.trim().isEmpty() && !line.trim().equals("stop")) {
				try {
					server.console(line);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
			for (; System.currentTimeMillis() >= nextTick; nextTick += 50) {
				server.getScheduler().tick();
			}
		}
		System.out.println("Stopping the server");
	}
}
