// Stand-in of the server API: a wall sign's data, the face towards the block it hangs on.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
	private final BlockFace attachedFace;

	public Sign(BlockFace attachedFace){
		super(Material.WALL_SIGN, (byte) 0);
		this.attachedFace = attachedFace;
	}

	public BlockFace getAttachedFace(){
		return attachedFace;
	}
}
