// Stand-in of the server API: a copy of a block's state.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public interface BlockState {
	MaterialData getData();
}
