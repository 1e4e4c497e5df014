// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[9];
	private final int heldItemSlot = 0;

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	/** An empty hand holds no amount of air. */
	public ItemStack getItemInHand() {
		return items[heldItemSlot] != null ? items[heldItemSlot] : new ItemStack(Material.AIR, 0);
	}

	public void setItemInHand(ItemStack item) {
		items[heldItemSlot] = item;
	}

	public void clear(int slot) {
		items[slot] = null;
	}
}
