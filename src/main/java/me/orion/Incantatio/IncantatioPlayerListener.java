/*
 * Turns chat messages into block, entity, weather, time and movement effects on a Bukkit server.
 * onPlayerChat saves each player's message into the shared Incantatio.prop file, or replays the
 * saved one for "itero". It splits the message into words and hands them to IncantatioSpell, which
 * reads an optional size word and dispatches on the next word to one spell method. The fields n
 * and size carry the word offset and the size multiplier from that dispatch into the spell
 * methods, IsSilent and IsForceful, so they must be set before any spell runs. onPlayerMove reads
 * the same file on every move and speeds up a player whose saved message begins with "celeritas".
 */
package me.orion.Incantatio;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class IncantatioPlayerListener extends PlayerListener {
	/**
	 * Static, so each constructor call replaces the value for every instance.
	 */
	public static Incantatio plugin;
	/**
	 * Holds the chat event of the most recent message; it is assigned just before dispatch.
	 */
	PlayerChatEvent ev;
	/**
	 * Multiplier for spell dimensions: 1 after "parva", 3 after "magna", otherwise 2, set by
	 * IncantatioSpell before any spell reads it.
	 */
	private int size;
	/**
	 * Index of the spell word in the split message: 0, or 1 when a size word comes first. Spell
	 * methods read their material word at n+1 and modifiers from n+2 on.
	 */
	private int n;
	
	/**
	 * Allowed material words for each shape spell, matched by case-sensitive List.contains, so
	 * "Vitrea" is refused even though GetComponent ignores case. Each word must map to a Material
	 * in GetComponent.
	 */
	private String[] _BullaAllowedComponents			= new String[] {"vitrea", "ignis", "aquae", "glacies", "folia"};
	private String[] _SphaeraAllowedComponents 			= new String[] {"vitrea", "ignis", "aquae", "glacies", "folia", "aeris"};
	private String[] _TholusAllowedComponents 			= new String[] {"vitrea", "ignis", "aquae", "glacies", "folia", "aeris"};
	private String[] _AnnulusAllowedComponents 			= new String[] {"vitrea", "ignis", "aquae", "glacies", "folia"};
	private String[] _MurusAllowedComponents			= new String[] {"vitrea", "aquae", "glacies", "folia"};
	private String[] _LibyesAllowedComponents 			= new String[] {"vitrea", "aquae", "glacies", "folia"};
	private String[] _EvanescereAllowedComponents		= new String[] {"vitrea", "aquae", "glacies", "folia", "ignis"};
	/**
	 * The only list with "silice", which GetComponent maps to LAVA, so this spell alone can target
	 * lava.
	 */
	private String[] _UanescereAllowedComponents		= new String[] {"vitrea", "aquae", "glacies", "folia", "ignis", "silice"};
	
	public IncantatioPlayerListener(Incantatio instance) {
		plugin = instance;
	}
	
	/**
	 * Reloads the whole properties file on every move event before deciding, because other methods
	 * rewrite it. When the check passes, horizontal speed is multiplied by 5: a velocity of (0.1,
	 * -0.08, 0.2) becomes (0.5, -0.08, 1.0).
	 */
	public void onPlayerMove(PlayerMoveEvent event) {
    	 String LastSpell = null;
         try {
             // If the file cannot be read, LastSpell stays null and the method returns at the
             // check below.
             FileInputStream in = new FileInputStream(Incantatio.IncantatioLog);
             Incantatio.prop.load(in);
             LastSpell = Incantatio.prop.getProperty(event.getPlayer().getName());
             in.close();
         } catch (IOException ex) {
             ex.printStackTrace();
         }
    	// Only the first saved word is compared. "celeritas" passes; "celeritasfail", written by
    	// Celeritas when no feather was spent, fails. "magna celeritas" also fails, because its
    	// first word is "magna".
    	if ((LastSpell==null)||(!(LastSpell.trim().split(" ")[0].equalsIgnoreCase("celeritas")))) return;
    	Vector velocity = event.getPlayer().getVelocity();
        double vx = velocity.getX();
        double vy = velocity.getY();
        double vz = velocity.getZ();
        // Vertical speed is scaled only while rising, so a falling player is not pulled down
        // faster.
        if (vy > 0) velocity.setY(5 * vy);
        velocity.setX(5 * vx);
        velocity.setZ(5 * vz);
        event.getPlayer().setVelocity(velocity);
    }
	

	public void onPlayerChat(PlayerChatEvent event) {
		// n is a field that outlives the previous message, so it must be reset before the size
		// word is read.
		n = 0;
		String message = event.getMessage();
		
		// "itero" replays the player's saved message without overwriting it, so repeated "itero"
		// keeps casting the same spell.
		if(message.trim().equalsIgnoreCase("itero")) {
            try {
                    FileInputStream in = new FileInputStream(Incantatio.IncantatioLog);
                    Incantatio.prop.load(in);
                    String LastSpell = Incantatio.prop.getProperty(event.getPlayer().getName());
                    message=LastSpell;
                    in.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            // No saved entry for this player (or a failed read) means there is nothing to cast.
            if (message == null) return;
        }else {
            // Every other message, spell or not, replaces the player's entry. store writes every
            // entry currently held in the shared prop, so entries loaded earlier are written back
            // too.
            try {
                    FileOutputStream out = new FileOutputStream(Incantatio.IncantatioLog);
                    Incantatio.prop.put(event.getPlayer().getName(), message);
                    Incantatio.prop.store(out, null);
                    out.flush();
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
        }
   
		// Splits on single spaces only; a double space produces an empty word, which matches no
		// spell.
		String[] components = message.trim().split(" ");
			
			ev = event;
			// IncantatioSpell sets size to 2 on entry, so this 1 is never seen by a spell.
			this.size = 1;
			
			IncantatioSpell(components, ev);
    }
	
	/**
	 * Runs a two-word group and then a one-word group against the same n; each spell word belongs
	 * to only one group, so at most one spell fires per message. Trace for "magna bulla vitrea": n
	 * becomes 1 and size 3, the length 3 satisfies 3 >= n+2, and Bulla runs.
	 */
	private void IncantatioSpell(String[] components, PlayerChatEvent ev) {
		size = 2;
		// components[0] always exists, because split returns at least one element even for an
		// empty message.
		if(components[n].equalsIgnoreCase("magna")) {
			size = 3;
			n++;
		} else if (components[n].equalsIgnoreCase("parva")) {
			size = 1;
			n++;
		}
		
		// Two-word spells need their material or second word at n+1, so at least n+2 words must be
		// present. This lets the spell methods read components[n+1] without a bounds error.
		if (components.length >= n+2) {
			if (components[n].equalsIgnoreCase("bulla")) {
				Bulla(components, ev);
				IsSilent(components, ev, 2);
			} else if (components[n].equalsIgnoreCase("sphaera")) {
				Sphaera(components, ev);
				IsSilent(components, ev, 2);
			} else if (components[n].equalsIgnoreCase("tholus")) {
				Tholus(components, ev);
				IsSilent(components, ev, 2);
			} else if (components[n].equalsIgnoreCase("annulus")) {
				Annulus(components, ev);
				IsSilent(components, ev, 2);
			} else if (components[n].equalsIgnoreCase("murus")) {
				Murus(components, ev);
				IsSilent(components, ev, 2);
			} else if(components[n].equalsIgnoreCase("libyes")) {
				Libyes(components, ev);
				IsSilent(components, ev, 2);
			} else if(components[n].equalsIgnoreCase("evanescere")) {
				Evanescere(components, ev);
				IsSilent(components, ev, 2);
			} else if(components[n].equalsIgnoreCase("uanescere")) {
				Uanescere(components, ev);
				IsSilent(components, ev, 2);
			} else if(components[n].equalsIgnoreCase("implete") && components[n+1].equalsIgnoreCase("aquas")) {
				ImpleteAquas(components, ev);
				IsSilent(components, ev, 2);
			} else if(components[n].equalsIgnoreCase("ignis") && components[n+1].equalsIgnoreCase("perpetua")) {
				IgnisPerpetua(components, ev);
				IsSilent(components, ev, 2);
			}
		}
		// A lone "magna" leaves n at 1 with length 1, so this check fails and components[1] is
		// never read.
		if (components.length >= n+1) {
			if (components[n].equalsIgnoreCase("praemium")) {
				Praemium(components, ev);
				IsSilent(components, ev, 1);
			} else if (components[n].equalsIgnoreCase("accendit")) {
				Accendit(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("fulmen")) {
				Fulmen(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("lux")) {
				Lux(components, ev);
				IsSilent(components, ev, 1);
			} else if (components[n].equalsIgnoreCase("remedium")) {
				// Hands the words and event to a new IncantatioRemedium built around this
				// listener, which lets it reach this object's public members such as
				// PlayerSpendReagent.
				new IncantatioRemedium(this).main(components, ev);
				IsSilent(components, ev, 1);
			} else if (components[n].equalsIgnoreCase("salio")) {
				Salio(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("respiro")) {
				Respiro(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("frigidus")) {
				Frigidus(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("concalesco")) {
				Concalesco(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("extinguere")) {
				Extinguere(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("lucem")) {
				Lucem(components, ev);
			} else if(components[n].equalsIgnoreCase("noctem")) {
				Noctem(components, ev);
			} else if(components[n].equalsIgnoreCase("pluvia")) {
				Pluvia(components, ev);
			} else if(components[n].equalsIgnoreCase("tempestas")) {
				Tempestas(components, ev);
			} else if(components[n].equalsIgnoreCase("sereno")) {
				Sereno(components, ev);
			} else if(components[n].equalsIgnoreCase("celeritas")) {
				// The third argument is ignored by Celeritas.
				Celeritas(components, ev, 1);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("domus")) {
				Domus(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("mutatio")) {
				Mutatio(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("urgeo")) {
				Urgeo(components, ev);
				IsSilent(components, ev, 1);
			} else if(components[n].equalsIgnoreCase("vello")) {
				Vello(components, ev);
				IsSilent(components, ev, 1);
			}
		}
		
	}


	/**
	 * Pulls every entity in the caster's world within 5 blocks of the first of the two sighted
	 * blocks toward the caster, at three times the unit look direction reversed.
	 */
	private void Vello(String[] components, PlayerChatEvent ev) {
		Location location = ev.getPlayer().getLastTwoTargetBlocks(null, 500).get(0).getLocation();
		Vector vector = ev.getPlayer().getEyeLocation().getDirection().multiply(-3);
		List<Entity> entities = ev.getPlayer().getWorld().getEntities();
		
		for (Entity entity : entities) {
			// The caster is also an entity of the world and is pushed too when standing within
			// range.
			if (location.distance(entity.getLocation()) <= 5) {
				entity.setVelocity(vector);
			}
		}
	}


	/**
	 * Same selection as Vello, but entities are pushed away along the look direction at speed 3.
	 */
	private void Urgeo(String[] components, PlayerChatEvent ev) {
		Location location = ev.getPlayer().getLastTwoTargetBlocks(null, 500).get(0).getLocation();
		Vector vector = ev.getPlayer().getEyeLocation().getDirection().multiply(3);
		List<Entity> entities = ev.getPlayer().getWorld().getEntities();
		
		for (Entity entity : entities) {
			if (location.distance(entity.getLocation()) <= 5) {
				entity.setVelocity(vector);
			}
		}
	}


	/**
	 * Replaces creepers, zombies, skeletons and spiders within 5 blocks of the target block with a
	 * random passive animal, shown with a smoke effect.
	 */
	private void Mutatio(String[] components, PlayerChatEvent ev) {
		HashSet<Byte> transparent = null;
		Location location = ev.getPlayer().getTargetBlock(transparent, 500).getLocation();
		World world = ev.getPlayer().getWorld();
		List<Entity> entities = world.getEntities();
		
		for (Entity entity : entities) {
			Location eloc = entity.getLocation();
			if (location.distance(eloc) <= 5 && (entity instanceof Creeper || entity instanceof Zombie || entity instanceof Skeleton || entity instanceof Spider)) {
				// A mob standing in water can also become a squid; on land the choice is among the
				// three land animals.
				if (eloc.getBlock().getType() == Material.WATER || eloc.getBlock().getType() == Material.STATIONARY_WATER) {
					CreatureType[] creatures = new CreatureType[] {CreatureType.CHICKEN, CreatureType.COW, CreatureType.SHEEP, CreatureType.SQUID};
					entity.remove();
					world.playEffect(eloc, Effect.SMOKE, 1);
					// Math.random() lies in [0,1), so multiplying by the array length and
					// truncating gives an index from 0 to length-1 inclusive, never past the end.
					int i = (int) (Math.random() * creatures.length);
					CreatureType creature = creatures[i];
					world.spawnCreature(eloc, creature);
				} else {
					CreatureType[] creatures = new CreatureType[] {CreatureType.CHICKEN, CreatureType.COW, CreatureType.SHEEP};
					entity.remove();
					world.playEffect(eloc, Effect.SMOKE, 1);
					int i = (int) (Math.random() * creatures.length);
					CreatureType creature = creatures[i];
					world.spawnCreature(eloc, creature);
				}
			}
		}
	}
		


	/**
	 * Costs one held book; without it nothing happens.
	 */
	private void Domus(String[] components, PlayerChatEvent ev) {
		if (PlayerSpendReagent(ev.getPlayer(), Material.BOOK, 1)) {
			ev.getPlayer().teleport(ev.getPlayer().getWorld().getSpawnLocation());
		}
	}


	/**
	 * The chat handler has already saved "celeritas", so the move boost is active. Only when no
	 * feather is spent is the entry overwritten with "celeritasfail", which onPlayerMove rejects.
	 * On success the boost lasts until the player's next saved message.
	 */
	private void Celeritas(String[] components, PlayerChatEvent ev, int i) {
		if (!PlayerSpendReagent(ev.getPlayer(), Material.FEATHER, 1)) {
			 try {
	                FileOutputStream out = new FileOutputStream(Incantatio.IncantatioLog);
	                Incantatio.prop.put(ev.getPlayer().getName(), "celeritasfail");
	                Incantatio.prop.store(out, null);
	                out.flush();
	                out.close();
	            } catch (IOException ex) {
	                ex.printStackTrace();
	            }
		}
	}


	/**
	 * One bolt always strikes the target. With a book spent, every non-air block in the 21×21×21
	 * cube (9261 positions) that touches air on some side gets one 5% chance of its own bolt.
	 */
	private void Fulmen(String[] components, PlayerChatEvent ev) {
		HashSet<Byte> transparent = null;
		Location location = ev.getPlayer().getTargetBlock(transparent, 500).getLocation();
		int xorg = location.getBlockX();
		int yorg = location.getBlockY();
		int zorg = location.getBlockZ();
		
		World world = ev.getPlayer().getWorld();
		world.strikeLightning(location);
		
		if (PlayerSpendReagent(ev.getPlayer(), Material.BOOK, 1)) {
			for(int x = xorg-10; x <= xorg+10; x++) {
				for(int y = yorg-10; y <= yorg+10; y++) {
					for(int z = zorg-10; z <= zorg+10; z++) {
						Block block = world.getBlockAt(x, y, z);
						Location l = block.getLocation();
						double chance = 0.05;
						
						if (block.getType() == Material.AIR) continue;
						
						// The else-if chain stops at the first air neighbour, so a block with
						// several exposed faces still rolls only once.
						if (block.getFace(BlockFace.NORTH).getType() == Material.AIR) {
							if (Math.random() <= chance) world.strikeLightning(l);
						} else if (block.getFace(BlockFace.SOUTH).getType() == Material.AIR) {
							if (Math.random() <= chance) world.strikeLightning(l);
						} else if (block.getFace(BlockFace.EAST).getType() == Material.AIR) {
							if (Math.random() <= chance) world.strikeLightning(l);
						} else if (block.getFace(BlockFace.WEST).getType() == Material.AIR) {
							if (Math.random() <= chance) world.strikeLightning(l);
						} else if (block.getFace(BlockFace.UP).getType() == Material.AIR) {
							if (Math.random() <= chance) world.strikeLightning(l);
						} else if (block.getFace(BlockFace.DOWN).getType() == Material.AIR) {
							if (Math.random() <= chance) world.strikeLightning(l);
						}
					}
				}
			}
		}
	}


	/**
	 * Clears both rain and thunder for one book.
	 */
	private void Sereno(String[] components, PlayerChatEvent ev) {
		if (PlayerSpendReagent(ev.getPlayer(), Material.BOOK, 1)) {
			ev.getPlayer().getWorld().setStorm(false);
			ev.getPlayer().getWorld().setThundering(false);
		}
	}


	/**
	 * Turns on rain and thunder for one book.
	 */
	private void Tempestas(String[] components, PlayerChatEvent ev) {
		if (PlayerSpendReagent(ev.getPlayer(), Material.BOOK, 1)) {
			ev.getPlayer().getWorld().setStorm(true);
			ev.getPlayer().getWorld().setThundering(true);
		}
	}


	/**
	 * Rain without thunder for one book.
	 */
	private void Pluvia(String[] components, PlayerChatEvent ev) {
		if (PlayerSpendReagent(ev.getPlayer(), Material.BOOK, 1)) {
			ev.getPlayer().getWorld().setStorm(true);
			ev.getPlayer().getWorld().setThundering(false);
		}
	}


	/**
	 * i is the number of words the spell itself uses. The event is cancelled only when exactly two
	 * more words, "augere silentium", follow. For "magna murus vitrea augere silentium": n=1, i=2,
	 * so the length must be 5, and words 3 and 4 are checked.
	 */
	private void IsSilent(String[] components, PlayerChatEvent event, int i) {
		if (components.length == i+n+2) {
			if (components[n+i].equalsIgnoreCase("augere")) {
				if (components[n+i+1].equalsIgnoreCase("silentium")) {
					event.setCancelled(true);
				}
			}
		}
	}


	/**
	 * Sets the world time for one held book.
	 */
	private void Noctem(String[] components, PlayerChatEvent ev) {
		if (PlayerSpendReagent(ev.getPlayer(), Material.BOOK, 1)) {
			ev.getPlayer().getWorld().setTime(12550);
		}
	}
	
	/**
	 * Takes count items only from the held stack, and only when that stack is of the reagent type.
	 * With 3 books and count 1 the stack drops to 2 and true is returned. With exactly 1 the slot
	 * is cleared rather than set to zero. With fewer than count, or any other item, nothing
	 * changes and false is returned.
	 */
	public boolean PlayerSpendReagent(Player player, Material reagent, int count) {
		PlayerInventory inventory = player.getInventory();
		int slot = inventory.getHeldItemSlot();
		ItemStack item = player.getItemInHand();
		int amount = item.getAmount();
		Material type = item.getType();
		
		if (type == reagent) {
			if (amount > count) {
				item.setAmount(amount - count);
				return true;
			} else if (amount < count) {
				return false;
			} else if (amount == count) {
				inventory.clear(slot);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Sets the world time for one held book.
	 */
	private void Lucem(String[] components, PlayerChatEvent ev) {
		if (PlayerSpendReagent(ev.getPlayer(), Material.BOOK, 1)) {
			ev.getPlayer().getWorld().setTime(23425);
		}
	}


	/**
	 * Zero fire ticks ends any burning on the caster at once.
	 */
	private void Extinguere(String[] components, PlayerChatEvent ev) {
		ev.getPlayer().setFireTicks(0);
	}


	/**
	 * Fills a disk at height 63 with still water, replacing only air and water, around the x and z
	 * of the target block. It acts only when the target is closer than the radius to y=63. With
	 * size 2 the radius is 14, so a target at y=55 (distance 8) qualifies.
	 */
	private void ImpleteAquas(String[] components, PlayerChatEvent ev) {
		int radius = 7 * size;
		HashSet<Byte> transparent = null;
		Block block = ev.getPlayer().getTargetBlock(transparent, 500);
		Location origin = block.getLocation();
		int xorg = (int) origin.getX();
		int yorg = (int) origin.getY();
		int zorg = (int) origin.getZ();
		
		if (Math.abs(yorg - 63) < radius) {
			int y = 63;
			for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
				for (int z = zorg-radius-1; z <= zorg+radius+1; z++) {
					int dx = x - xorg;
					int dz = z - zorg;
					// Truncating the distance keeps points up to just under radius+1; the loop
					// bounds extend one past the radius so those edge cells are visited.
					if ((int) Math.sqrt(dx*dx + dz*dz) <= radius) {
						Block targetblock = ev.getPlayer().getWorld().getBlockAt(x, y, z);
						Material type = targetblock.getType();
						if (type == Material.AIR || type == Material.WATER || type == Material.STATIONARY_WATER) {
							targetblock.setType(Material.DIRT);
							targetblock.setType(Material.STATIONARY_WATER);
						}	
					}
				}
			}
		}
	}


	/**
	 * Clears blocks of the named material within a sphere of radius 7×size around the target
	 * block, setting them to air.
	 */
	private void Uanescere(String[] components, PlayerChatEvent ev) {
		if (Arrays.asList(_UanescereAllowedComponents).contains(components[n+1])) {
			Material component = GetComponent(components[n+1]);
			int radius = 7 * size;
			HashSet<Byte> transparent = null;
			Location location = ev.getPlayer().getTargetBlock(transparent, 500).getLocation();
			int xorg = location.getBlockX();
			int yorg = location.getBlockY();
			int zorg = location.getBlockZ();
			
			for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
				for (int y = yorg-radius-1; y <= yorg+radius+1; y++) {
					for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
						// Rows above y=120 are skipped by leaving the z loop, and rows below 1 are
						// moved up to 1.
						if (y < 1) y = 1;
						else if (y > 120) break;
						int dx = x - xorg;
						int dy = y - yorg;
						int dz = z - zorg;
						if ((int) Math.sqrt(dx*dx + dy*dy + dz*dz) <= radius) {
							Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
							Material type = block.getType();
							// Naming water also matches flowing water, and naming "silice" (LAVA)
							// also matches still lava.
							if (type == component || (component == Material.STATIONARY_WATER && type == Material.WATER) || (component == Material.LAVA && type == Material.STATIONARY_LAVA)) {
								block.setType(Material.DIRT);
								block.setType(Material.AIR);
							}
						}
					}
				}
			}
		}
	}
		
	/**
	 * Maps a material word, ignoring case, to a block Material, and returns null for any other
	 * word. The callers check the allowed lists first, so only listed words reach here.
	 */
	private Material GetComponent(String latinname) {
		if (latinname.equalsIgnoreCase("aquae")) {
			return Material.STATIONARY_WATER;
		} else if (latinname.equalsIgnoreCase("aeris")) {
			return Material.AIR;
		} else if (latinname.equalsIgnoreCase("vitrea")) {
			return Material.GLASS;
		} else if (latinname.equalsIgnoreCase("glacies")) {
			return Material.ICE;
		} else if (latinname.equalsIgnoreCase("aranea")) {
			return Material.WEB;
		} else if (latinname.equalsIgnoreCase("folia")) {
			return Material.LEAVES;
		} else if (latinname.equalsIgnoreCase("ignis")) {
			return Material.FIRE;
		} else if (latinname.equalsIgnoreCase("silice")) {
			return Material.LAVA;
		}
		return null;
	}

	
	/**
	 * Like Uanescere, but centred on the caster's own block and limited to the upper half, since y
	 * starts at the caster's level. The radius is 10×size.
	 */
	private void Evanescere(String[] components, PlayerChatEvent ev) {
		if (Arrays.asList(_EvanescereAllowedComponents).contains(components[n+1])) {
			Material component = GetComponent(components[n+1]);
			int radius = 10 * size;
			Location location = ev.getPlayer().getLocation();
			int xorg = location.getBlockX();
			int yorg = location.getBlockY();
			int zorg = location.getBlockZ();

			for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
				for (int y = yorg; y <= yorg+radius+1; y++) {
					for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
						if (y < 1) y = 1;
						else if (y > 120) break;
						int dx = x - xorg;
						int dy = y - yorg;
						int dz = z - zorg;
						if ((int) Math.sqrt(dx*dx + dy*dy + dz*dz) <= radius) {
							Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
							Material type = block.getType();
							if (type == component || (component == Material.STATIONARY_WATER && type == Material.WATER) || (component == Material.LAVA && type == Material.STATIONARY_LAVA)) {
								block.setType(Material.DIRT);
								block.setType(Material.AIR);
							}
						}
					}
				}
			}
		}
	}

	
	/**
	 * Melts within 5×size of the target: ice becomes still water and snow becomes air.
	 */
	private void Concalesco(String[] components, PlayerChatEvent ev) {
		int radius = 5 * size;
		HashSet<Byte> transparent = null;
		Location location = ev.getPlayer().getTargetBlock(transparent, 500).getLocation();
		int xorg = location.getBlockX();
		int yorg = location.getBlockY();
		int zorg = location.getBlockZ();
		
		for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
			for (int y = yorg-radius-1; y <= yorg+radius+1; y++) {
				for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
					if (y < 1) y = 1;
					else if (y > 120) break;
					int dx = x - xorg;
					int dy = y - yorg;
					int dz = z - zorg;
					if ((int) Math.sqrt(dx*dx + dy*dy + dz*dz) <= radius) {
						Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
						Material type = block.getType();
						if (type == Material.ICE) {
							block.setType(Material.STATIONARY_WATER);
						} else if (type == Material.SNOW) {
							block.setType(Material.AIR);
						}
					}
				}
			}
		}
	}

	
	/**
	 * Freezes within 5×size of the target: water becomes ice, lava becomes obsidian, and air
	 * resting on a block that is neither air nor snow becomes snow.
	 */
	private void Frigidus(String[] components, PlayerChatEvent ev) {
		int radius = 5 * size;
		HashSet<Byte> transparent = null;
		Location location = ev.getPlayer().getTargetBlock(transparent, 500).getLocation();
		int xorg = location.getBlockX();
		int yorg = location.getBlockY();
		int zorg = location.getBlockZ();
		
		for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
			for (int y = yorg-radius-1; y <= yorg+radius+1; y++) {
				for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
					if (y < 1) y = 1;
					else if (y > 120) break;
					int dx = x - xorg;
					int dy = y - yorg;
					int dz = z - zorg;
					if ((int) Math.sqrt(dx*dx + dy*dy + dz*dz) <= radius) {
						Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
						// The block underneath decides where snow may form, so no snow appears in
						// mid-air or on top of other snow.
						Block bottomblock = ev.getPlayer().getWorld().getBlockAt(x, y-1, z);
						Material type = block.getType();
						Material bottomtype = bottomblock.getType();
						if (type == Material.WATER || type == Material.STATIONARY_WATER) {
							block.setType(Material.ICE);
						} else if (type == Material.AIR && bottomtype != Material.AIR && bottomtype != Material.SNOW) {
							block.setType(Material.SNOW);
						} else if (type == Material.LAVA || type == Material.STATIONARY_LAVA) {
							block.setType(Material.OBSIDIAN);
						}
					}
				}
			}
		}
	}

	
	/**
	 * Clears the block at the caster's eye height, replacing it with air.
	 */
	private void Respiro(String[] components, PlayerChatEvent ev) {
		ev.getPlayer().getEyeLocation().getBlock().setType(Material.AIR);
	}


	/**
	 * Puts netherrack on the first sighted block with fire on top, unless either block is bedrock.
	 */
	private void IgnisPerpetua(String[] components, PlayerChatEvent ev) {
		
		HashSet<Byte> transparent = null;
		Block block = ev.getPlayer().getLastTwoTargetBlocks(transparent, 500).get(0);
		Block aboveblock = block.getFace(BlockFace.UP);
		Material type = block.getType();
		Material abovetype = aboveblock.getType();
		
		if (type != Material.BEDROCK && abovetype != Material.BEDROCK) {
			block.setType(Material.NETHERRACK);
			aboveblock.setType(Material.FIRE);
		}
	}


	/**
	 * Moves the caster to the first of the two blocks returned by the sight line, at up to 500
	 * blocks.
	 */
	private void Salio(String[] components, PlayerChatEvent ev) {
		HashSet<Byte> transparent = null;
		List<Block> blocks = ev.getPlayer().getLastTwoTargetBlocks(transparent, 500);
		Location location = blocks.get(0).getLocation();
		ev.getPlayer().teleport(location);
	}


	/**
	 * Turns the first sighted block into glowstone unless it is bedrock.
	 */
	private void Lux(String[] components, PlayerChatEvent ev) {
		HashSet<Byte> transparent = null;
		List<Block> blocks = ev.getPlayer().getLastTwoTargetBlocks(transparent, 500);
		Block block = blocks.get(0);
		if (block.getType() != Material.BEDROCK) block.setType(Material.GLOWSTONE);
	}


	/**
	 * Fills every air block in a cube around the target with fire. The half-width is size×1.5
	 * truncated: 1, 3 or 4, so the default size gives a 7×7×7 cube.
	 */
	private void Accendit(String[] components, PlayerChatEvent ev) {
		HashSet<Byte> transparent = null;
		int length = (int) (size*1.5);
		Location location = ev.getPlayer().getTargetBlock(transparent, 500).getLocation();
		int xorg = location.getBlockX();
		int yorg = location.getBlockY();
		int zorg = location.getBlockZ();
		
		for(int x = xorg-length; x <= xorg+length; x++) {
			for(int y = yorg-length; y <= yorg+length; y++) {
				for(int z = zorg-length; z <= zorg+length; z++) {
					if (y < 1) y = 1;
					else if (y > 120) break;
					Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
					Material type = block.getType();
					if (type == Material.AIR) {
						block.setType(Material.FIRE);
					}
				}
				
			}
		}
	}


	/**
	 * With a book, causes an explosion of power 5 at the first sighted block. Without one, that
	 * block becomes TNT, and the two blocks below it are briefly replaced by a dirt block and a
	 * redstone torch on it, then set back to their recorded types.
	 */
	private void Praemium(String[] components, PlayerChatEvent ev) {
		HashSet<Byte> transparent = null;
		List<Block> blocks = ev.getPlayer().getLastTwoTargetBlocks(transparent, 500);
		Block block = blocks.get(0);
		Location location = block.getLocation();
		Block belowblock = block.getFace(BlockFace.DOWN);
		Block belowblock2 = belowblock.getFace(BlockFace.DOWN);
		
		Material type = block.getType();
		Material belowtype = belowblock.getType();
		Material belowtype2 = belowblock2.getType();
		World world = ev.getPlayer().getWorld();
		

		if (PlayerSpendReagent(ev.getPlayer(), Material.BOOK, 1)) {
			world.createExplosion(location, 5);
		} else if (type != Material.BEDROCK) {
			block.setType(Material.TNT);
			belowblock2.setType(Material.DIRT);
			belowblock.setType(Material.REDSTONE_TORCH_ON);
			belowblock.setType(belowtype);
			belowblock2.setType(belowtype2);
		}
	}


	/**
	 * Fills air within radius 5 of the target with the chosen material, making a solid ball.
	 * Unlike the other shapes, the radius does not scale with size.
	 */
	private void Libyes(String[] components, PlayerChatEvent ev) {
		if (Arrays.asList(_LibyesAllowedComponents).contains(components[n+1])) {
			Material component = GetComponent(components[n+1]);
			int radius = 5;
			HashSet<Byte> transparent = null;
			Location location = ev.getPlayer().getTargetBlock(transparent, 500).getLocation();
			int xorg = location.getBlockX();
			int yorg = location.getBlockY();
			int zorg = location.getBlockZ();
			
			for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
				for (int y = yorg-radius-1; y <= yorg+radius+1; y++) {
					for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
						if (y < 1) y = 1;
						else if (y > 120) break;
						int dx = x - xorg;
						int dy = y - yorg;
						int dz = z - zorg;
						if ((int) Math.sqrt(dx*dx + dy*dy + dz*dz) <= radius) {
							Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
							Material type = block.getType();
							if (type == Material.AIR) {
								block.setType(component);
							}
						}
					}
				}
			}
		}
	}
		
	/**
	 * Builds a vertical wall through the target block, across the caster's line of sight. Its
	 * width runs from -length/2 to length/2+1 steps and its height covers length+2 rows from the
	 * target up. With size 2, length 10 gives 12 columns and 12 rows.
	 */
	private void Murus(String[] components, PlayerChatEvent ev) {
		if (Arrays.asList(_MurusAllowedComponents).contains(components[n+1])) {
			boolean overwrite = IsForceful(components, ev);
			Material component = GetComponent(components[n+1]);
			int length = 5 * size;
			HashSet<Byte> transparent = null;
			// The direction is normalized with its vertical part included, so looking steeply up
			// or down shortens the horizontal step. Neighbouring columns can then land in the same
			// block.
			Vector vector = ev.getPlayer().getEyeLocation().getDirection().normalize();
			Location location = ev.getPlayer().getTargetBlock(transparent, 500).getLocation();
			
			int xorg = location.getBlockX();
			int yorg = location.getBlockY();
			int zorg = location.getBlockZ();
			double vx = vector.getX();
			double vz = vector.getZ();
			
			// (-vz, vx) is the horizontal direction perpendicular to the view, which is the line
			// along which the wall extends.
			double ox = -vz;
			double oz = vx;

			for (int i = -length/2; i <= length/2 + 1; i++) {
				location.setX(xorg + i*ox);
				location.setZ(zorg + i*oz);
				for (int y = yorg; y <= yorg + length + 1; y++) {
					if (y < 1) y = 1;
					else if (y > 120) break;
					
					location.setY(y);
					Block block = location.getBlock();
					Material type = block.getType();
					// "augere vi" lets the wall replace anything except bedrock; otherwise only
					// air is filled.
					if (overwrite && type != Material.BEDROCK) {
						block.setType(component);
					} else if (type == Material.AIR) {
						block.setType(component);
					}
					
				}
			}
		}
	}
	
	/**
	 * Makes a hollow upright cylinder around the caster: each cell whose truncated horizontal
	 * distance equals 5×size, for every height within radius+1 of the caster.
	 */
	private void Annulus(String[] components, PlayerChatEvent ev) {
		if (Arrays.asList(_AnnulusAllowedComponents).contains(components[n+1])) {
			boolean overwrite = IsForceful(components, ev);
			Material component = GetComponent(components[n+1]);
			int radius = 5 * size;
			Location location = ev.getPlayer().getLocation();
			int xorg = location.getBlockX();
			int yorg = location.getBlockY();
			int zorg = location.getBlockZ();
			
			for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
				for (int y = yorg-radius-1; y <= yorg+radius+1; y++) {
					for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
						if (y < 1) y = 1;
						else if (y > 120) break;
						int dx = x - xorg;
						int dz = z - zorg;
						if ((int) Math.sqrt(dx*dx + dz*dz) == radius) {
							Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
							Material type = block.getType();
							if (overwrite && type != Material.BEDROCK) {
								block.setType(component);
							} else if (type == Material.AIR) {
								block.setType(Material.DIRT);
								block.setType(component);
							}
						}
					}
				}
			}
		}
	}

	
	/**
	 * Makes a thick dome above the caster, from the caster's level up. It uses cells whose
	 * truncated distance is between 3 and 5×size, leaving a hollow of radius 3 around the caster.
	 */
	private void Tholus(String[] components, PlayerChatEvent ev) {
		if (Arrays.asList(_TholusAllowedComponents).contains(components[n+1])) {
			boolean overwrite = IsForceful(components, ev);
			Material component = GetComponent(components[n+1]);
			int radius = 5 * size;
			Location location = ev.getPlayer().getLocation();
			int xorg = location.getBlockX();
			int yorg = location.getBlockY();
			int zorg = location.getBlockZ();
			
			for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
				for (int y = yorg; y <= yorg+radius+1; y++) {
					for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
						if (y < 1) y = 1;
						else if (y > 120) break;
						int dx = x - xorg;
						int dy = y - yorg;
						int dz = z - zorg;
						if ((int) Math.sqrt(dx*dx + dy*dy + dz*dz) <= radius && (int) Math.sqrt(dx*dx + dy*dy + dz*dz) >= 3 ) {
							Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
							Material type = block.getType();
							if (overwrite && type != Material.BEDROCK) {
								block.setType(component);
							} else if (type == Material.AIR) {
									block.setType(Material.DIRT);
									block.setType(component);
							}
						}
					}
				}
			}
		}
	}
		
	/**
	 * Same shell as Tholus but as a full sphere, with the hollow of radius 3 around the caster.
	 */
	private void Sphaera(String[] components, PlayerChatEvent ev) {
		if (Arrays.asList(_SphaeraAllowedComponents).contains(components[n+1])) {
			boolean overwrite = IsForceful(components, ev);
			Material component = GetComponent(components[n+1]);
			int radius = 5 * size;
			Location location = ev.getPlayer().getLocation();
			int xorg = location.getBlockX();
			int yorg = location.getBlockY();
			int zorg = location.getBlockZ();
			
			for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
				for (int y = yorg-radius-1; y <= yorg+radius+1; y++) {
					for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
						if (y < 1) y = 1;
						else if (y > 120) break;
						int dx = x - xorg;
						int dy = y - yorg;
						int dz = z - zorg;
						if ((int) Math.sqrt(dx*dx + dy*dy + dz*dz) <= radius && (int) Math.sqrt(dx*dx + dy*dy + dz*dz) >= 3 ) {
							Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
							Material type = block.getType();
							if (overwrite && type != Material.BEDROCK) {
								block.setType(component);
							} else if (type == Material.AIR) {
									block.setType(Material.DIRT);
									block.setType(component);
							}
						}
					}
				}
			}
		}
	}
		
	/**
	 * True only when exactly two words, "augere vi", follow the material word. Adding a third
	 * word, such as "augere silentium", makes both this and IsSilent fail.
	 */
	private boolean IsForceful(String[] components, PlayerChatEvent event) {
		if(components.length == n+4) {
			if (components[n+2].equalsIgnoreCase("augere")) {
				if (components[n+3].equalsIgnoreCase("vi")) {
					return true;
				}
			}
		}
		return false;
	}
		
	/**
	 * Makes a hollow shell one block thick around the caster: cells whose truncated distance
	 * equals 5×size. With size 2 these are the cells at distances in [10, 11).
	 */
	private void Bulla(String[] components, PlayerChatEvent ev) {
		if (Arrays.asList(_BullaAllowedComponents).contains(components[n+1])) {
			boolean overwrite = IsForceful(components, ev);
			Material component = GetComponent(components[n+1]);
			int radius = 5 * size;
			Location location = ev.getPlayer().getLocation();
			int xorg = location.getBlockX();
			int yorg = location.getBlockY();
			int zorg = location.getBlockZ();
			
			for (int x = xorg-radius-1; x <= xorg+radius+1; x++) {
				for (int y = yorg-radius-1; y <= yorg+radius+1; y++) {
					for (int z = zorg-radius-1; z < zorg+radius+1; z++) {
						if (y < 1) y = 1;
						else if (y > 120) break;
						int dx = x - xorg;
						int dy = y - yorg;
						int dz = z - zorg;
						if ((int) Math.sqrt(dx*dx + dy*dy + dz*dz) == radius) {
							Block block = ev.getPlayer().getWorld().getBlockAt(x, y, z);
							Material type = block.getType();
							if (overwrite && type != Material.BEDROCK) {
								block.setType(component);
							} else if (type == Material.AIR) {
									block.setType(Material.DIRT);
									block.setType(component);
							}
						}
					}
				}
			}
		}
	}
}
