// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
	/** Every block that was set, by its coordinates; any other block is the flat ground of ground(y). */
	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private int lastId;
	private long time;
	private boolean storm, thundering;

	public static Material ground(int y) {
		return y == 0 ? Material.BEDROCK : y > 0 && y < 63 ? Material.DIRT : Material.AIR;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 63, 0.5, 0, 30);
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entities) {
			if (entity instanceof Player) players.add((Player) entity);
		}
		return players;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	/** Takes an entity into the world and hands out its id. */
	public int add(Entity entity) {
		entities.add(entity);
		return ++lastId;
	}

	public void remove(Entity entity) {
		entities.remove(entity);
		System.out.println(entity + " removed");
	}

	public Entity spawnCreature(Location location, CreatureType type) {
		Entity entity = type.make.get();
		entity.creature = type;
		entity.enter(this, location);
		System.out.println(entity + " spawned at " + location);
		return entity;
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println(effect + " at " + location);
	}

	/** Lightning sets fire to the air above the block it strikes. */
	public void strikeLightning(Location location) {
		System.out.println("lightning at " + location);
		Block above = location.getBlock().getFace(BlockFace.UP);
		if (above.getType() == Material.AIR) above.setType(Material.FIRE);
	}

	/** Clears every block but bedrock within the power of the explosion. */
	public void createExplosion(Location location, float power) {
		System.out.println("explosion of power " + power + " at " + location);
		int r = (int) power;
		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				for (int z = -r; z <= r; z++) {
					Block block = getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
					if (x * x + y * y + z * z <= r * r && block.getType() != Material.BEDROCK) block.setType(Material.AIR);
				}
			}
		}
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
		System.out.println("time set to " + time);
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
		System.out.println("storm " + storm);
	}

	public boolean isThundering() {
		return thundering;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
		System.out.println("thunder " + thundering);
	}
}
