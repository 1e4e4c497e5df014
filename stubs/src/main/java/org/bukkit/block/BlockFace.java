// Stand-in for the Bukkit API, which no registry here serves: only the members that the plug-in and the stand-in server call.
package org.bukkit.block;

public enum BlockFace {
	NORTH(-1, 0, 0), SOUTH(1, 0, 0), EAST(0, 0, -1), WEST(0, 0, 1), UP(0, 1, 0), DOWN(0, -1, 0);

	public final int x, y, z;

	BlockFace(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
