// The server's part, through the stand-in in stubs/: Steve makes a storage block, fills it and takes some out.
import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	public static void main(String[] args) throws Exception {
		new File("plugins/CompactStorage/storageblocks.txt").delete(); // a new world has no records
		Server server = new Server();
		JavaPlugin.load(server);
		// The sign at (1, 64, 0) hangs on its WEST face, one step to x 0, so this obsidian block
		// is what it is attached to; the tests show a store is made only on obsidian.
		Block.at(0, 64, 0).setType(Material.OBSIDIAN);
		Block sign = Block.at(1, 64, 0);
		sign.hangSign(BlockFace.WEST, "[matcomp]");
		Player steve = new Player("Steve");
		steve.getInventory().setItem(0, new ItemStack(Material.STONE, 10, (short) 0, null));
		for(int click = 0; click < 8; click++){
			// Clicks 0 to 4 are plain and 5 to 7 sneaking, so stone goes in first and then comes
			// back out.
			steve.setSneaking(click >= 5);
			server.getPluginManager().callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, sign, EquipmentSlot.HAND));
			System.out.println("sneaking " + steve.isSneaking() + ": sign reads " + sign.getState().getLine(2)
					+ " " + sign.getState().getLine(1) + ", Steve holds " + steve.getInventory().getItemInMainHand().getAmount());
		}
	}
}
