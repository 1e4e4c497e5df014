package me.orion.Incantatio;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Incantatio extends JavaPlugin {
	// The spell log: each player's last chat line, by name
	public static File IncantatioLog;
	public static Properties prop;
	private final IncantatioPlayerListener playerListener = new IncantatioPlayerListener(this);
	private final IncantatioEntityListener entityListener = new IncantatioEntityListener(this);

	public void onEnable() {
		prop = new Properties();
		IncantatioLog = new File(getDataFolder(), "IncantatioLog.properties");
		// Moves and damage read the log before the first chat line writes it
		try {
			getDataFolder().mkdirs();
			IncantatioLog.createNewFile();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.PLAYER_CHAT, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_MOVE, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, entityListener, Event.Priority.Normal, this);
	}

	public void onDisable() {
	}
}
