/*
 * Checks spells that move the caster, change time and weather, strike or blow up the target, and
 * turn monsters into animals, with books and feathers in hand as reagents. Each test gives items
 * with /give, casts, then reads position, world state, the held stack or blocks; several cast the
 * same spell with and without a reagent to show the reagent decides the outcome.
 */
package me.orion.Incantatio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.junit.Test;

public class WorldTest extends InGame {
	@Test
	public void salioTeleportsBeforeTheTarget() {
		play("salio");
		assertEquals(3, steve.getLocation().getBlockZ());
		assertEquals(63, steve.getLocation().getBlockY());
	}

	@Test
	public void domusTakesABookToTheSpawn() {
		play("/tp 20 63 20", "domus");
		assertEquals(20, steve.getLocation().getBlockX());
		play("/give BOOK 1", "domus");
		// Distance 0 with no tolerance: he stands on the exact spawn location.
		assertEquals(0, steve.getLocation().distance(console.world.getSpawnLocation()), 0);
	}

	@Test
	public void timeAndWeatherEachSpendABook() {
		play("lucem");
		assertEquals(0, console.world.getTime());
		// Five books pay for the five casts that follow, one each, so the hand ends empty and
		// reads as air.
		play("/give BOOK 5", "lucem");
		assertEquals(23425, console.world.getTime());
		play("noctem");
		assertEquals(12550, console.world.getTime());
		play("tempestas");
		assertTrue(console.world.hasStorm() && console.world.isThundering());
		play("pluvia");
		assertTrue(console.world.hasStorm() && !console.world.isThundering());
		play("sereno");
		assertFalse(console.world.hasStorm() || console.world.isThundering());
		assertEquals(Material.AIR, steve.getItemInHand().getType());
	}

	@Test
	public void reagentsAreSpentOneACastAndOnlyThemselves() {
		play("/give FEATHER 2", "celeritas");
		assertEquals(1, steve.getItemInHand().getAmount());
		play("celeritas");
		assertEquals(Material.AIR, steve.getItemInHand().getType());
		// A stack of another item is neither spent nor accepted: the time stays 0.
		play("/give DIRT 3", "noctem");
		assertEquals(3, steve.getItemInHand().getAmount());
		assertEquals(0, console.world.getTime());
	}

	@Test
	public void fulmenStrikesTheTargetAndWithABookAround() {
		play("fulmen");
		assertEquals(Material.FIRE, block(0, 63, 3));
		// Lightning fires the air above the block struck, so the target (0, 62, 3) gives fire at
		// (0, 63, 3), the only fire in the world.
		assertEquals(1, count(Material.FIRE));
		play("/give BOOK 1", "fulmen");
		assertTrue(count(Material.FIRE) > 1);
	}

	@Test
	public void praemiumPlacesTntOrWithABookExplodes() {
		play("praemium");
		assertEquals(Material.TNT, block(0, 63, 3));
		assertEquals(Material.DIRT, block(0, 62, 3));
		assertEquals(Material.DIRT, block(0, 61, 3));
		play("/setblock 0 63 3 AIR", "/give BOOK 1", "praemium");
		// The explosion clears straight down to y 58 and stops before 57.
		assertEquals(Material.AIR, block(0, 58, 3));
		assertEquals(Material.DIRT, block(0, 57, 3));
	}

	@Test
	public void mutatioTurnsMonstersNearTheTargetIntoAnimals() {
		play("/summon ZOMBIE 0 63 3", "/setblock 1 63 3 WATER", "/summon SPIDER 1 63 3", "/summon SKELETON 0 63 30", "mutatio");
		Set<CreatureType> animals = EnumSet.of(CreatureType.CHICKEN, CreatureType.COW, CreatureType.SHEEP);
		for (Entity entity : console.world.getEntities()) {
			Location at = entity.getLocation();
			if (at.getBlockZ() == 30) {
				assertEquals(CreatureType.SKELETON, entity.creature);
			} else if (at.getBlockX() == 1) {
				assertTrue(animals.contains(entity.creature) || entity.creature == CreatureType.SQUID);
			} else if (entity != steve) {
				assertTrue(animals.contains(entity.creature));
			}
		}
		// Steve plus three creatures: the changed monsters replace the old ones rather than adding
		// to them.
		assertEquals(4, console.world.getEntities().size());
	}
}
