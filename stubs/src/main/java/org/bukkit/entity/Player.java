// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends Entity {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private volatile int health = 20;
	private int fireTicks;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
		System.out.println(name + " health " + health);
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public Location getEyeLocation() {
		Location eye = getLocation();
		eye.setY(eye.getY() + 1.62);
		return eye;
	}

	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		return getLastTwoTargetBlocks(transparent, maxDistance).get(1);
	}

	/** Walks the line of sight from the eyes in steps of a twentieth of a block; only air is seen through, as with a null set, the only one the plug-in passes. */
	public List<Block> getLastTwoTargetBlocks(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		Vector direction = eye.getDirection();
		Block before = eye.getBlock(), target = before;
		for (double d = 0; d <= maxDistance && target.getType() == Material.AIR; d += 0.05) {
			Location at = eye.clone();
			at.setX(eye.getX() + d * direction.getX());
			at.setY(eye.getY() + d * direction.getY());
			at.setZ(eye.getZ() + d * direction.getZ());
			if (at.getBlock().getLocation().distance(target.getLocation()) > 0) {
				before = target;
				target = at.getBlock();
			}
		}
		return Arrays.asList(before, target);
	}

	public String toString() {
		return name;
	}
}
