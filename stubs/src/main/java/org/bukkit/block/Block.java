// Stand-in of the server API: a block of the one world, which keeps its blocks by coordinates.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class Block {
	private static final Map<String, Block> world = new HashMap<>();
	private final int x, y, z;
	private Material type = Material.AIR;
	BlockFace attachedFace;
	String[] lines;

	private Block(int x, int y, int z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Block at(int x, int y, int z){
		return world.computeIfAbsent(x + " " + y + " " + z, key -> new Block(x, y, z));
	}

	public void setType(Material type){
		this.type = type;
	}

	/** The host's part: hangs a wall sign here on the block at that face, with these lines. */
	public void hangSign(BlockFace attachedFace, String... text){
		type = Material.WALL_SIGN;
		this.attachedFace = attachedFace;
		lines = new String[] {"", "", "", ""};
		System.arraycopy(text, 0, lines, 0, text.length);
	}

	public Material getType(){
		return type;
	}

	/**
	 * Always a Sign, throwing NullPointerException where hangSign never ran; Bukkit returns a
	 * BlockState matching the block.
	 */
	public Sign getState(){
		return new Sign(this);
	}

	public int getX(){
		return x;
	}

	public int getY(){
		return y;
	}

	public int getZ(){
		return z;
	}

	public Block getRelative(BlockFace face){
		return at(x + face.x, y, z + face.z);
	}
}
