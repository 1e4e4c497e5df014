// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	/** What the entity was spawned as; a player has none. */
	public CreatureType creature;
	private World world;
	private int id;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);

	public void enter(World world, Location location) {
		this.world = world;
		this.id = world.add(this);
		this.location = location.clone();
	}

	/** The game's step: the entity moves by its velocity. */
	public void move() {
		location.setX(location.getX() + velocity.getX());
		location.setY(location.getY() + velocity.getY());
		location.setZ(location.getZ() + velocity.getZ());
	}

	public World getWorld() {
		return world;
	}

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location.clone();
		System.out.println(this + " teleported to " + location);
	}

	public Vector getVelocity() {
		return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
	}

	public void setVelocity(Vector velocity) {
		this.velocity = new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
		System.out.println(this + " velocity set to " + velocity);
	}

	public void remove() {
		world.remove(this);
	}

	public String toString() {
		return (creature != null ? creature : getClass().getSimpleName()) + " #" + id;
	}
}
