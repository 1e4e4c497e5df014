/*
 * Checks, through lines played on the test console, spells that push creatures near the target,
 * speed the caster, or heal him; each test sets up with commands, casts, then reads velocity,
 * position or health. Healing lands over time, so those tests poll health against a deadline
 * instead of reading it once.
 */
package me.orion.Incantatio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;
import org.junit.Test;

public class BodyTest extends InGame {
	/**
	 * Every spawned creature must carry velocity (0, y, z) within 1e-9; the player has no creature
	 * type and is skipped, and the count of two proves both summoned creatures were reached.
	 */
	private void assertVelocities(double y, double z) {
		int moved = 0;
		for (Entity entity : console.world.getEntities()) {
			if (entity.creature == null) continue;
			Vector velocity = entity.getVelocity();
			assertEquals(0, velocity.getX(), 1e-9);
			assertEquals(y, velocity.getY(), 1e-9);
			assertEquals(z, velocity.getZ(), 1e-9);
			moved++;
		}
		assertEquals(2, moved);
	}

	@Test
	public void urgeoAndVelloGiveEveryEntityNearTheTargetTheSameVelocity() {
		// Steve looks along (0, -sin 30, cos 30)
		play("/summon ZOMBIE 0 63 3", "/summon CREEPER 1 63 4", "urgeo");
		// Three times the unit look: y = 3 * -0.5 = -1.5 and z = 3 * cos 30, about 2.6; vello
		// expects the exact opposite.
		assertVelocities(-1.5, 3 * Math.cos(Math.toRadians(30)));
		play("vello");
		assertVelocities(1.5, -3 * Math.cos(Math.toRadians(30)));
	}

	@Test
	public void celeritasWithAFeatherSpeedsUpAndSparesFallDamageOnly() {
		play("/give FEATHER 1", "celeritas", "/move 1 0 0");
		// The one-block move carries him from x 0.5 to 5.5, where without a feather he ends at
		// 1.5.
		assertEquals(5.5, steve.getLocation().getX(), 1e-9);
		play("/damage FALL 3");
		assertEquals(20, steve.getHealth());
		play("/damage ENTITY_ATTACK 3");
		assertEquals(17, steve.getHealth());
	}

	@Test
	public void celeritasWithoutAFeatherFails() throws Exception {
		play("celeritas", "/move 1 0 0");
		assertEquals(1.5, steve.getLocation().getX(), 1e-9);
		assertTrue(log().contains("Steve=celeritasfail"));
	}

	private void waitForHealth(int health, long millis) throws InterruptedException {
		// Polls every 20 ms; the assert after the loop fails only if the deadline passed first.
		for (long end = System.currentTimeMillis() + millis; steve.getHealth() != health && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
		}
		assertEquals(health, steve.getHealth());
	}

	@Test
	public void remediumWithABookHealsAtOnce() throws Exception {
		play("/damage ENTITY_ATTACK 5", "/give BOOK 1", "remedium");
		waitForHealth(20, 500);
	}

	@Test
	public void remediumWithoutABookHealsAPointASecond() throws Exception {
		play("/damage ENTITY_ATTACK 2", "remedium");
		waitForHealth(19, 1500);
		// Damage taken mid-heal does not stop it: 19 drops to 18, then climbs back to 19 and 20.
		play("/damage ENTITY_ATTACK 1");
		waitForHealth(19, 1500);
		waitForHealth(20, 1500);
	}

	@Test
	public void remediumWithoutABookStopsWhenThePlayerMoves() throws Exception {
		play("/damage ENTITY_ATTACK 2", "remedium", "/move 2 0 0");
		Thread.sleep(1300);
		assertEquals(18, steve.getHealth());
	}
}
