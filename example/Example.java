// The server's part, through the stand-in in stubs/: loads CompactStorage, and Steve makes a storage block,
// puts stone in, takes some out and tries to break it.
import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	public static void main(String[] args) throws Exception {
		new File("plugins/CompactStorage/storageblocks.txt").delete(); // a new world has no records
		Server server = new Server();
		JavaPlugin.load(server);
		Block.at(0, 64, 0).setType(Material.OBSIDIAN);
		Block sign = Block.at(1, 64, 0);
		sign.hangSign(BlockFace.WEST, "[matcomp]");
		Player steve = new Player("Steve");
		steve.getInventory().setItem(0, new ItemStack(Material.STONE, 10, (short) 0, null));
		for(int click = 0; click < 8; click++){
			steve.setSneaking(click >= 5);
			server.getPluginManager().callEvent(new PlayerInteractEvent(steve, sign));
			Sign lines = (Sign) sign.getState();
			System.out.println((click == 0 ? "create" : click < 5 ? "put in" : "take out") + ": sign reads " + lines.getLine(1) + " / " + lines.getLine(2)
					+ ", Steve holds " + steve.getInventory().getItemInMainHand().getAmount() + " stone");
		}
		BlockBreakEvent breaking = new BlockBreakEvent(sign, steve);
		server.getPluginManager().callEvent(breaking);
		System.out.println("break cancelled: " + breaking.isCancelled());
	}
}
