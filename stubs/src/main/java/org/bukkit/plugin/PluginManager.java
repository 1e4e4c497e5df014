// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

	/** Listeners of one type are called in the order they were registered; one plug-in needs no more of the priority. */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
			switch (event.getType()) {
			case PLAYER_CHAT:
				((PlayerListener) listener).onPlayerChat((PlayerChatEvent) event);
				break;
			case PLAYER_MOVE:
				((PlayerListener) listener).onPlayerMove((PlayerMoveEvent) event);
				break;
			case ENTITY_DAMAGE:
				((EntityListener) listener).onEntityDamage((EntityDamageEvent) event);
				break;
			}
		}
	}
}
