// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, DIRT, GLASS, ICE, WEB, LEAVES, FIRE, SNOW, OBSIDIAN, NETHERRACK, GLOWSTONE, TNT, REDSTONE_TORCH_ON,
	WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, BOOK, FEATHER
}
