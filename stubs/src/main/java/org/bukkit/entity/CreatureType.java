// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit.entity;

import java.util.function.Supplier;

public enum CreatureType {
	CHICKEN(Entity::new), COW(Entity::new), SHEEP(Entity::new), SQUID(Entity::new),
	CREEPER(Creeper::new), ZOMBIE(Zombie::new), SKELETON(Skeleton::new), SPIDER(Spider::new);

	public final Supplier<Entity> make;

	CreatureType(Supplier<Entity> make) {
		this.make = make;
	}
}
