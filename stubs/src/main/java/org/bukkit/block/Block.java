// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final List<Integer> at;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.at = List.of(x, y, z);
	}

	public Material getType() {
		return world.blocks.getOrDefault(at, World.ground(at.get(1)));
	}

	public void setType(Material type) {
		world.blocks.put(at, type);
	}

	public Location getLocation() {
		return new Location(world, at.get(0), at.get(1), at.get(2));
	}

	public Block getFace(BlockFace face) {
		return world.getBlockAt(at.get(0) + face.x, at.get(1) + face.y, at.get(2) + face.z);
	}
}
