// Stand-in for the game server, which no registry here serves: it loads the plug-in from plugin.yml as a server does,
// keeps one flat world with one player, Steve, and reads his chat and what he does in the game from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Console {
	private static final String USAGE = "usage: a chat line, or /give MATERIAL AMOUNT, /setblock X Y Z MATERIAL, /summon TYPE X Y Z, /tp X Y Z [YAW PITCH], /move DX DY DZ, /damage CAUSE AMOUNT";
	public final Server server = new Server();
	public final World world = new World();
	public final Player steve = new Player("Steve");

	/** Loads the plug-in that plugin.yml names, with its data folder under the given plugins folder, and lets Steve in at the spawn. */
	public Console(File plugins) throws Exception {
		Properties description = new Properties();
		// Reads plugin.yml with java.util.Properties, which takes each "key: value" line as a flat
		// pair, whereas a Bukkit server parses the file as YAML.
		try (InputStream in = Console.class.getResourceAsStream("/plugin.yml")) {
			description.load(in);
		}
		// Finds the main class on this program's own class path, whereas a Bukkit server loads it
		// from the plug-in's jar in the plugins folder with a class loader of its own.
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(server, new File(plugins, description.getProperty("name")));
		plugin.onEnable();
		steve.enter(world, world.getSpawnLocation());
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.line(line);
		}
	}

	/** A chat line of Steve's, or a command for what he does, played on the server's main thread; then prints the blocks the line changed and Steve's state. */
	public void line(String line) {
		try {
			server.getScheduler().callSyncMethod(null, Executors.callable(() -> play(line))).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	private void play(String line) {
		Map<List<Integer>, Material> before = new HashMap<>(world.blocks);
		if (!line.startsWith("/")) {
			PlayerChatEvent chat = new PlayerChatEvent(steve, line);
			server.getPluginManager().callEvent(chat);
			if (!chat.isCancelled()) System.out.println("<" + steve.getName() + "> " + line);
		} else {
			try {
				command(line.substring(1).trim().split(" +"));
			} catch (RuntimeException e) {
				System.out.println(USAGE);
			}
		}
		Map<Material, Integer> changed = new TreeMap<>();
		world.blocks.forEach((at, type) -> {
			if (type != before.getOrDefault(at, World.ground(at.get(1)))) changed.merge(type, 1, Integer::sum);
		});
		ItemStack hand = steve.getItemInHand();
		System.out.println("changed: " + changed);
		System.out.println(steve + " at " + steve.getLocation() + ", health " + steve.getHealth() + ", fire ticks " + steve.getFireTicks()
				+ ", hand " + hand.getType() + " " + hand.getAmount() + "; time " + world.getTime() + ", storm " + world.hasStorm() + ", thunder " + world.isThundering());
	}

	private void command(String[] words) {
		switch (words[0]) {
		case "give":
			steve.getInventory().setItemInHand(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
			break;
		case "setblock":
			world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.valueOf(words[4]));
			break;
		case "summon":
			world.spawnCreature(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])), CreatureType.valueOf(words[1].toUpperCase()));
			break;
		case "tp":
			Location look = steve.getLocation();
			steve.teleport(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					words.length > 4 ? Float.parseFloat(words[4]) : look.getYaw(), words.length > 4 ? Float.parseFloat(words[5]) : look.getPitch()));
			break;
		case "move":
			steve.setVelocity(new Vector(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
			server.getPluginManager().callEvent(new PlayerMoveEvent(steve));
			steve.move();
			System.out.println(steve + " moved by " + steve.getVelocity() + " to " + steve.getLocation());
			break;
		case "damage":
			EntityDamageEvent damage = new EntityDamageEvent(steve, DamageCause.valueOf(words[1]));
			int amount = Integer.parseInt(words[2]);
			server.getPluginManager().callEvent(damage);
			if (!damage.isCancelled()) {
				steve.setHealth(steve.getHealth() - amount);
				if (damage.getCause() == DamageCause.FIRE || damage.getCause() == DamageCause.LAVA) steve.setFireTicks(100);
			}
			System.out.println("damage " + (damage.isCancelled() ? "cancelled" : "taken") + ", health " + steve.getHealth());
			break;
		default:
			throw new IllegalArgumentException(words[0]);
		}
	}
}
