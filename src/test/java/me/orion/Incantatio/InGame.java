package me.orion.Incantatio;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/**
 * Loads the plug-in through the stand-in server and plays Steve's lines through it, as its console does.
 * Steve stands on the ground (y=63) at (0.5, 63, 0.5) looking along +z and 30 degrees down: his target is the
 * ground block (0, 62, 3), and the spot before it is (0, 63, 3).
 */
public abstract class InGame {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Console console;
	protected Player steve;

	@Before
	public void start() throws Exception {
		console = new Console(folder.getRoot());
		steve = console.steve;
	}

	protected void play(String... lines) {
		for (String line : lines) {
			console.line(line);
		}
	}

	protected Material block(int x, int y, int z) {
		return console.world.getBlockAt(x, y, z).getType();
	}

	protected int count(Material type) {
		return Collections.frequency(console.world.blocks.values(), type);
	}

	protected String log() throws IOException {
		return Files.readString(Incantatio.IncantatioLog.toPath());
	}
}
