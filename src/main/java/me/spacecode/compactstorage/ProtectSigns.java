/*
 * Stops storage blocks from being broken unless they are empty and the breaker is the recorded
 * owner. Each break reloads the shared record file and works out the sign whose record the broken
 * block belongs to. That is either the sign itself or the sign named by the obsidian's "Base"
 * entry. If removal is allowed, that sign's entries are deleted. Otherwise the event is cancelled
 * with a message.
 */
package me.spacecode.compactstorage;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.material.Sign;

public class ProtectSigns implements Listener{
	public ProtectSigns(main plugin){
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	FileHelper storageHelper = new FileHelper(new File("plugins" + File.separator + "CompactStorage" + File.separator + "storageblocks.txt"));
	
	@EventHandler
	public void onBreak(BlockBreakEvent event){
		storageHelper.load();
		Player player = event.getPlayer();
		Block block = event.getBlock();
		String xBlock = String.valueOf(block.getX());
		String yBlock = String.valueOf(block.getY());
		String zBlock = String.valueOf(block.getZ());
		String blockCoords = "(" + xBlock + ", " + yBlock + ", " + zBlock + ")";
		// Both the sign, through its bare coordinate entry, and its base, through a "Base" entry,
		// are guarded.
		if(storageHelper.contains(blockCoords) || storageHelper.getLine(blockCoords + " Base") != -1){
			String testCoords= "";
			if( storageHelper.contains(blockCoords) && !storageHelper.contains(blockCoords + " Base")){
				testCoords = blockCoords;
			}
			if(storageHelper.getLine(blockCoords + " Base") != -1){
				// For example, "(5, 60, 5) Base (5, 60, 6)" leaves testCoords as "(5, 60, 6)", the
				// sign's key.
				testCoords = storageHelper.getFullIndex(blockCoords + " Base");
				testCoords=testCoords.replace(blockCoords + " Base ", "");
			}
			String amLeft = storageHelper.getFullIndex(testCoords + " Amount");
			int amOnlyLeft = Integer.valueOf(amLeft.replace(testCoords + " Amount ", ""));
			// The stored amount must be zero or less before anyone may break either block.
			if(amOnlyLeft <=0){
			String Id = player.getUniqueId().toString();
			if(storageHelper.contains(testCoords + " " + Id) == false) {
				player.sendMessage(ChatColor.RED + "Only the player who creaated that Storage Block can destroy it.");
				event.setCancelled(true);
			} else {
				// These four removals match the entries written when the block was created while
				// empty.
				storageHelper.remove(testCoords);
				storageHelper.remove(testCoords + " " + Id);
				storageHelper.remove(testCoords + " Amount 0");
				storageHelper.remove(testCoords + " Mat (Empty)");
				player.sendMessage(ChatColor.AQUA + "Storage Block Destroyed");
				// Breaking the base removes its own "Base" entry. Breaking the sign finds the base
				// again from the sign's attached face.
				if(blockCoords.equals(testCoords) == false){
					storageHelper.remove(blockCoords + " Base " + testCoords);
				} else {
					Sign sign = (Sign) block.getState().getData();
					Block baseBlock = block.getRelative(sign.getAttachedFace());
					String baseXBlock = String.valueOf(baseBlock.getX());
					String baseYBlock = String.valueOf(baseBlock.getY());
					String baseZBlock = String.valueOf(baseBlock.getZ());
					String baseBlockCoords = "(" + baseXBlock + ", " + baseYBlock + ", " + baseZBlock + ")";
					storageHelper.remove(baseBlockCoords + " Base " + testCoords);
				}}
			} else {
				player.sendMessage(ChatColor.AQUA + "You must empty the Storage Block before breaking it");
				event.setCancelled(true);
			}
		
		}
			// Save and clear run on every break, whether or not it touched a storage block.
			storageHelper.save();
			storageHelper.clearArray();
	}
}
