// Stand-in of the server API: the materials the plug-in names, and a few to play with.
package org.bukkit;

public enum Material {
	AIR(0), STONE(64), OBSIDIAN(64), WALL_SIGN(16), DIAMOND_SWORD(1);

	private final int maxStackSize;

	Material(int maxStackSize){
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize(){
		return maxStackSize;
	}
}
