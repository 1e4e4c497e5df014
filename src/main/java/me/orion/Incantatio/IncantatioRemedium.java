package me.orion.Incantatio;

import java.util.concurrent.Callable;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;

public class IncantatioRemedium implements Runnable {

	public static IncantatioPlayerListener listener;
	private Player player;
	private int health;
	private Location location;
	Thread runner;

	public IncantatioRemedium(IncantatioPlayerListener instance) 
	{
		listener = instance;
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
		if(!sync(() -> listener.PlayerSpendReagent(player, Material.BOOK, 1)))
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
				health = player.getHealth();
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
					// Counts up from the player's current health, so damage taken while healing stays.
					health++;
					sync(() -> { player.setHealth(health); return null; });
				}
			}
		}
		else
		{
			// If a book was spent, the player heals to 100% immediately.
			sync(() -> { player.setHealth(20); return null; });
		}
	}
	
	// The inventory and health may only be changed on the server's main thread, so the healing thread
	// hands each change to it and waits.
	private <T> T sync(Callable<T> change)
	{
		try 
		{
			return IncantatioPlayerListener.plugin.getServer().getScheduler().callSyncMethod(IncantatioPlayerListener.plugin, change).get();
		} 
		catch (Exception e) 
		{
			throw new RuntimeException(e);
		}
	}
}
