// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerChat(PlayerChatEvent event) {
	}

	public void onPlayerMove(PlayerMoveEvent event) {
	}
}
