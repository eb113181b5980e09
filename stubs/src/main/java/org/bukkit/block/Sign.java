// Stand-in of the server API: a copy of a wall sign's lines, written back to the block by update().
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class Sign {
	private final Block block;
	private final String[] lines;

	Sign(Block block){
		this.block = block;
		lines = block.lines.clone();
	}

	public String getLine(int index){
		return lines[index];
	}

	public void setLine(int index, String line){
		lines[index] = line;
	}

	/**
	 * Returns nothing, while Bukkit's update() returns a boolean.
	 */
	public void update(){
		block.lines = lines.clone();
	}

	public MaterialData getData(){
		return new org.bukkit.material.Sign(block.attachedFace);
	}
}
