/*
 * Checks the spell log kept in the plug-in's data folder and the modifiers on a chat line: itero
 * recasting the stored line, a hidden chat line, and a damage guard that works once. The log is
 * read back as the text of the properties file.
 */
package me.orion.Incantatio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Material;
import org.junit.Test;

public class LogTest extends InGame {
	@Test
	public void enableMakesTheLogInTheDataFolder() throws Exception {
		assertEquals(new File(folder.getRoot(), "Incantatio"), Incantatio.IncantatioLog.getParentFile());
		// The file exists but is empty right after enable, before any chat line.
		assertEquals("", log());
	}

	@Test
	public void iteroCastsTheStoredLineAgain() throws Exception {
		play("lux", "/setblock 0 63 3 AIR", "itero");
		assertEquals(Material.GLOWSTONE, block(0, 63, 3));
		assertTrue(log().contains("Steve=lux"));
	}

	@Test
	public void iteroWithNothingStoredDoesNothing() throws Exception {
		play("itero");
		assertTrue(console.world.blocks.isEmpty());
		assertFalse(log().contains("Steve"));
	}

	@Test
	public void augereSilentiumHidesTheChatLine() {
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Chat lines print as "<Steve> ..." on standard output, so it is captured here and put
		// back in finally even if play throws.
		System.setOut(new PrintStream(shown));
		try {
			play("lux augere silentium", "respiro");
		} finally {
			System.setOut(out);
		}
		assertEquals(Material.GLOWSTONE, block(0, 63, 3));
		assertFalse(shown.toString().contains("<Steve> lux"));
		assertTrue(shown.toString().contains("<Steve> respiro"));
	}

	@Test
	public void tueriCancelsTheNextDamageOnce() throws Exception {
		play("tueri", "/damage ENTITY_ATTACK 4");
		assertEquals(20, steve.getHealth());
		// The stored line is now the damage, no longer the spell.
		assertTrue(log().contains("Steve=damage"));
		play("/damage ENTITY_ATTACK 4");
		assertEquals(16, steve.getHealth());
	}
}
