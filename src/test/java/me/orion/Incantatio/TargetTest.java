/*
 * Checks spells aimed along the caster's line of sight, which hits the ground block (0, 62, 3)
 * with (0, 63, 3) before it. Each test may set blocks first, then casts and probes around those
 * two spots.
 */
package me.orion.Incantatio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.junit.Test;

public class TargetTest extends InGame {
	@Test
	public void murusIsAWallAcrossTheLineOfSight() {
		play("murus vitrea");
		assertEquals(Material.GLASS, block(0, 64, 3));
		assertEquals(Material.GLASS, block(-4, 72, 3));
		// The wall lies in the plane z 3, one block thick, since the look runs along +z.
		assertEquals(Material.AIR, block(0, 64, 4));
	}

	@Test
	public void libyesFillsABallAtTheTarget() {
		play("libyes glacies");
		assertEquals(Material.ICE, block(0, 67, 3));
		// The ball reaches five blocks up from the target at y 62 to 67, and leaves the dirt
		// target itself.
		assertEquals(Material.AIR, block(0, 68, 3));
		assertEquals(Material.DIRT, block(0, 62, 3));
	}

	@Test
	public void uanescereSiliceRemovesLavaAtTheTarget() {
		play("/setblock 1 63 3 LAVA", "/setblock 3 62 3 STATIONARY_LAVA", "uanescere silice");
		assertEquals(Material.AIR, block(1, 63, 3));
		assertEquals(Material.AIR, block(3, 62, 3));
	}

	@Test
	public void impleteAquasFillsADiscAtSeaLevel() {
		play("implete aquas");
		assertEquals(Material.STATIONARY_WATER, block(0, 63, 3));
		assertEquals(Material.STATIONARY_WATER, block(14, 63, 3));
		// x 14 is water and 16 air, so the disc's edge lies between them, on the one layer y 63.
		assertEquals(Material.AIR, block(16, 63, 3));
		assertEquals(Material.AIR, block(0, 64, 3));
	}

	@Test
	public void frigidusFreezesAndConcalescoThaws() {
		play("/setblock 1 63 3 WATER", "/setblock 2 63 3 LAVA", "frigidus");
		assertEquals(Material.ICE, block(1, 63, 3));
		assertEquals(Material.OBSIDIAN, block(2, 63, 3));
		assertEquals(Material.SNOW, block(0, 63, 3));
		play("concalesco");
		// Thawed ice comes back as still water, not the flowing water set before.
		assertEquals(Material.STATIONARY_WATER, block(1, 63, 3));
		assertEquals(Material.AIR, block(0, 63, 3));
	}

	@Test
	public void accenditSetsTheAirAroundTheTargetOnFire() {
		play("accendit");
		assertEquals(Material.FIRE, block(0, 63, 3));
		// (3, 65, 0) is three blocks off the target on each axis, so the fire spreads at least
		// that far.
		assertEquals(Material.FIRE, block(3, 65, 0));
		assertEquals(Material.DIRT, block(0, 62, 3));
	}

	@Test
	public void ignisPerpetuaAndLuxBuildBeforeTheTarget() {
		play("ignis perpetua");
		assertEquals(Material.NETHERRACK, block(0, 63, 3));
		assertEquals(Material.FIRE, block(0, 64, 3));
		play("/setblock 0 63 3 AIR", "/setblock 0 64 3 AIR", "lux");
		assertEquals(Material.GLOWSTONE, block(0, 63, 3));
	}

	@Test
	public void respiroAndExtinguere() {
		play("/setblock 0 64 0 GLASS", "respiro", "/damage FIRE 1");
		// The eyes at y 64.62 sit in block (0, 64, 0), which respiro cleared.
		assertEquals(Material.AIR, block(0, 64, 0));
		assertTrue(steve.getFireTicks() > 0);
		play("extinguere");
		assertEquals(0, steve.getFireTicks());
	}
}
