/*
 * Checks shapes built around the caster, whose block (0, 63, 0) is their centre: each test casts
 * one line, then probes blocks at set distances along an axis to find where a shape starts and
 * stops. Ground below y 63 is dirt, so dirt still there shows a shape left solid blocks alone.
 */
package me.orion.Incantatio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.junit.Test;

public class ShapeTest extends InGame {
	@Test
	public void bullaIsAThinShellFillingOnlyAir() {
		play("bulla vitrea");
		assertEquals(Material.GLASS, block(10, 63, 0));
		assertEquals(Material.GLASS, block(0, 73, 0));
		// Radius 10 is glass while 9 is air, so the shell is one block thick.
		assertEquals(Material.AIR, block(9, 63, 0));
		assertEquals(Material.DIRT, block(0, 53, 0));
	}

	@Test
	public void sphaeraIsAThickShell() {
		play("sphaera glacies");
		assertEquals(Material.ICE, block(3, 63, 0));
		assertEquals(Material.ICE, block(10, 63, 0));
		assertEquals(Material.AIR, block(2, 63, 0));
		assertEquals(Material.AIR, block(11, 63, 0));
	}

	@Test
	public void tholusIsTheUpperHalfEvenWithAugereVi() {
		play("tholus folia augere vi");
		assertEquals(Material.LEAVES, block(0, 70, 0));
		assertEquals(Material.LEAVES, block(7, 63, 0));
		assertEquals(Material.DIRT, block(0, 56, 0));
	}

	@Test
	public void annulusIsARingWall() {
		play("annulus aquae");
		assertEquals(Material.STATIONARY_WATER, block(10, 70, 0));
		assertEquals(Material.STATIONARY_WATER, block(0, 63, -10));
		assertEquals(Material.AIR, block(0, 73, 0));
	}

	@Test
	public void augereViOverwritesAllButBedrock() {
		// At y 10 the shell of radius 10 reaches bedrock at y 0, which must survive.
		play("/tp 0.5 10 0.5", "bulla vitrea augere vi");
		assertEquals(Material.GLASS, block(10, 10, 0));
		assertEquals(Material.GLASS, block(0, 20, 0));
		assertEquals(Material.BEDROCK, block(0, 0, 0));
	}

	@Test
	public void parvaAndMagnaChangeTheRadius() {
		play("parva bulla vitrea", "magna bulla ignis");
		assertEquals(Material.GLASS, block(5, 63, 0));
		assertEquals(Material.FIRE, block(15, 63, 0));
		assertEquals(Material.AIR, block(10, 63, 0));
	}

	@Test
	public void componentsNotAllowedChangeNothing() {
		play("/setblock 1 64 1 LAVA", "bulla aeris", "murus ignis", "evanescere silice", "libyes aeris");
		assertEquals(Material.LAVA, block(1, 64, 1));
		// The lava set above is the only block in the world, so none of these four lines placed
		// anything.
		assertEquals(1, console.world.blocks.size());
	}

	@Test
	public void evanescereRemovesThatComponentAboveTheCaster() {
		play("bulla vitrea", "sphaera glacies", "evanescere vitrea");
		assertEquals(0, count(Material.GLASS));
		assertTrue(count(Material.ICE) > 0);
	}
}
