package me.orion.Incantatio;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

public class IncantatioEntityListener extends EntityListener
{
	public static Incantatio plugin;

	/**
	 * Constructor
	 * @param instance - The plugin object
	 */
	public IncantatioEntityListener(Incantatio instance)
	{
		plugin = instance;
	}
	
	/**
	 * Override of the onEntityDamage method
	 * @param event - The entity damage event
	 */
	@Override
	public void onEntityDamage(EntityDamageEvent event)
	{
        if(event.getEntity() instanceof Player)
        {
            // Stays "none" when no player in the world has the damaged entity's id, so the lookup
            // below then reads the key "none".
            String playername = "none";
            FileInputStream in;
            // Get name of player who was damaged
            List<Player> players = event.getEntity().getWorld().getPlayers();
            for(Player player : players)
            {
                if(player.getEntityId() == event.getEntity().getEntityId())
                {
                	playername = player.getName();
                }
            }
            
            try 
            {
            	// Read from log file
				in = new FileInputStream(Incantatio.IncantatioLog);
				// load merges into the shared static table, so keys missing from the file keep
				// values from earlier loads.
				Incantatio.prop.load(in);
				String LastSpell = Incantatio.prop.getProperty(playername);
				in.close();
				// Players without a logged spell get no protection
				if(LastSpell == null)
				{
					return;
				}
				// Check to see if we're casting protection. If so, cancel the damage. Then write
				// to the log file again.
				if(LastSpell.trim().equalsIgnoreCase("tueri"))
				{
					event.setCancelled(true);
					FileOutputStream out;
					try
					{
						out = new FileOutputStream(Incantatio.IncantatioLog);
						// Protection is single-use: replacing the spell with "damage" stops the
						// next hit from being cancelled. store rewrites the whole file from the
						// table.
						Incantatio.prop.put(playername, "damage");
						Incantatio.prop.store(out, null);
						out.flush();
						out.close();
					}
					catch (IOException ex) 
					{
						ex.printStackTrace();
					}
				}
				// Check to see if we're casting feather fall. If so, cancel fall damage.
				else if(LastSpell.trim().split(" ")[0].equalsIgnoreCase("celeritas"))
				{
					if(event.getCause() == EntityDamageEvent.DamageCause.FALL)
					{
						event.setCancelled(true);
					}
				}
			} 
            catch (IOException ex) 
            {
				ex.printStackTrace();
			}
        }
		
	}
}
