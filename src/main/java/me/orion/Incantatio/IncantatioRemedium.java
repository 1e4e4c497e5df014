package me.orion.Incantatio;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;

public class IncantatioRemedium implements Runnable {

	public static IncantatioPlayerListener plugin;
	private Player player;
	private int health;
	private Location location;
	Thread runner;

	public IncantatioRemedium(IncantatioPlayerListener instance) 
	{
		plugin = instance;
	}
	
	public void main(String[] components, PlayerChatEvent ev)
	{
        player = ev.getPlayer();
        health = player.getHealth();
        location = player.getLocation();
        // Healing sleeps between points, so it runs on its own thread rather than the chat
        // event's.
        runner = new Thread(this);
        runner.start();
	}
	
	@Override
	public void run() 
	{
		// Without a book to spend, the player heals slowly
		if(!plugin.PlayerSpendReagent(player, Material.BOOK, 1))
		{
			// Heal one point per second
			while(true)
			{
				try 
				{
					Thread.sleep(1000);
				} 
				catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
				
				Location newloc = player.getLocation();
				// Player must stand still while healing
				if(newloc.getBlockX() != location.getBlockX() || 
						newloc.getBlockY() != location.getBlockY() 
						|| newloc.getBlockZ() != location.getBlockZ() ||
						health >= 20)
				{
					break;
				}
				else
				{
					// Counts up from the health read at cast time, not the player's current
					// health.
					health++;
					player.setHealth(health);
				}
			}
		}
		else
		{
			// If a book was spent, the player heals to 100% immediately.
			player.setHealth(20);
		}
	}
}
