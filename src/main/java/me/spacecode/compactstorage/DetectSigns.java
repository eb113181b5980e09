/*
 * Turns a wall sign on obsidian into a storage block, then moves single items between the owner's
 * inventory and that block. Every right-click reloads the record file through storageHelper. The
 * code then reads and rewrites text entries keyed by the sign's coordinates "(x, y, z)" and
 * mirrors the stored material and count on the sign's lines. Finally it saves and clears the
 * helper. A plain right-click stores one item and a sneaking right-click takes one back, and both
 * need the clicker's UUID entry.
 */
package me.spacecode.compactstorage;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class DetectSigns implements Listener{
	
	/**
	 * This is the same relative path ProtectSigns builds, so both listeners work on one record
	 * file.
	 */
	String fileLocation = "plugins" + File.separator + "CompactStorage" + File.separator + "storageblocks.txt";
	
	public DetectSigns(main plugin){
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	/**
	 * Field initializers run in textual order, so fileLocation is already set when this File is
	 * built.
	 */
	File StorageBlocks = new File(fileLocation);
	FileHelper storageHelper = new FileHelper(StorageBlocks);
	
	/**
	 * Builds the key "(x, y, z) suffix"; for example, (10, 64, -3) with "Mat (Empty)" asks for
	 * "(10, 64, -3) Mat (Empty)".
	 */
	public boolean storExists(int x,int y,int z,String suffix){
		String strX = String.valueOf(x);
		String strY = String.valueOf(y);
		String strZ = String.valueOf(z);

		if(storageHelper.contains("(" + strX + ", " + strY + ", " + strZ + ") " + suffix)){
			return true;
		}
		return false;
	}
	
	/**
	 * Unlike the overload above, the key here is "x, y, z" with no parentheses and no suffix.
	 */
	public boolean storExists(int x,int y,int z){
		String strX = String.valueOf(x);
		String strY = String.valueOf(y);
		String strZ = String.valueOf(z);
		
		if(storageHelper.contains(strX + ", " + strY + ", " + strZ)){
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void signUse(PlayerInteractEvent event){
		// Each event starts from the file's current contents, because ProtectSigns keeps its own
		// helper on the same file; save and clearArray at the end close this cycle.
		storageHelper.load();
		Block block = event.getClickedBlock();
		// The hand check keeps only the main-hand copy of the event, which is fired once per hand.
		if (block != null && event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getHand() == EquipmentSlot.HAND && event.getClickedBlock().getType() == Material.WALL_SIGN) {
			Sign sign = (Sign) event.getClickedBlock().getState();
			Player player = event.getPlayer();
			int xBlock = event.getClickedBlock().getX();
			int yBlock = event.getClickedBlock().getY();
			int zBlock = event.getClickedBlock().getZ();
			String xStr = String.valueOf(xBlock);
			String yStr = String.valueOf(yBlock);
			String zStr = String.valueOf(zBlock);
			String blockCoords = "(" + xStr + ", " + yStr + ", " + zStr + ")";
			PlayerInventory pInventory= player.getInventory();
			ItemStack mainHand = pInventory.getItemInMainHand();
			Material handMaterial = mainHand.getType();
			int handMaxStack = handMaterial.getMaxStackSize();
			String matName = handMaterial.name();
			int handNumber = mainHand.getAmount();
			int handSlot = pInventory.getHeldItemSlot();
			// The attached face points from the sign to the block it hangs on, so baseBlock is the
			// block behind the sign.
			org.bukkit.material.Sign signData = (org.bukkit.material.Sign) event.getClickedBlock().getState().getData();
			BlockFace SignFace = signData.getAttachedFace();
			Block baseBlock = block.getRelative(SignFace);
			Material baseBlockMat = baseBlock.getType();
			String baseBlockX=String.valueOf(baseBlock.getX());
			String baseBlockY=String.valueOf(baseBlock.getY());
			String baseBlockZ=String.valueOf(baseBlock.getZ());
			String baseBlockCoords = "(" + baseBlockX + ", " + baseBlockY + ", " + baseBlockZ + ")";
			Boolean storageBlockExists = storageHelper.contains(blockCoords);
			Boolean storageBlockEmptyExists = storExists(xBlock,yBlock,zBlock,"Mat (Empty)");

			 // Creation needs a first line of "[matcomp]" in any case, no existing record and an
			 // obsidian base. It writes the bare coordinates, empty material, amount 0, the
			 // owner's UUID and a "Base" entry on the obsidian's coordinates that points back to
			 // the sign.
			 if(sign.getLine(0).equalsIgnoreCase("[matcomp]") && storageBlockExists == false )  {
				 if(baseBlockMat == Material.OBSIDIAN){
				 sign.setLine(0, "[MatComp]");
				 sign.setLine(1, "(Empty)");
				 sign.setLine(2, "0");
				 sign.update();
				 storageHelper.add(blockCoords);
				 storageHelper.add(blockCoords + " Mat (Empty)");
				 storageHelper.add(blockCoords + " Amount 0");
				 storageHelper.add(blockCoords + " " + player.getUniqueId());
				 storageHelper.add(baseBlockCoords + " Base " + blockCoords);
				 player.sendMessage(ChatColor.AQUA + "Storage Block Created!");
				 } else {
				 player.sendMessage(ChatColor.AQUA + "You can only use Obsidian to create Storage Blocks");
				 }
			} else if(storageBlockExists == true && player.isSneaking() == false && storageHelper.contains(blockCoords + " " + player.getUniqueId())){
				String matIndex = storageHelper.getFullIndex(blockCoords + " Mat");
				String matOnlyIndex = matIndex.replace(blockCoords + " Mat ","");
				String Data = mainHand.getData().toString();
				// Only the digits of the held item's data string are kept; they are stored as the
				// "Type" entry and later parsed as a byte.
				Data = Data.replaceAll("[^0-9]", "");
				// The first deposit into an empty block needs a non-air item whose stack size is
				// above 1. It swaps the empty and zero entries for the real material and amount 1.
				if(storageBlockEmptyExists == true && matName.equals(Material.AIR.name()) == false && handMaxStack > 1){
					storageHelper.remove(blockCoords + " Mat (Empty)");
					storageHelper.remove(blockCoords + " Amount 0");
					storageHelper.add(blockCoords + " Mat " + matName);
					storageHelper.add(blockCoords + " Amount 1");
					storageHelper.add(blockCoords + " Type " + Data);
					mainHand.setAmount(handNumber-1);
					// When the hand held its last item, the slot is cleared outright.
					if(handNumber == 1){pInventory.setItem(handSlot, new ItemStack(Material.AIR));}
					sign.setLine(1, matName);
					sign.setLine(2,  "1");
					sign.update();
				} else if(storageBlockExists==true){
					String strAmount = storageHelper.getFullIndex(blockCoords + " Amount ");
					// For example, the entry "(1, 2, 3) Amount 7" leaves "7" after the prefix is
					// stripped.
					int amount = Integer.valueOf(strAmount.replace(blockCoords + " Amount ",""));
					if(!matOnlyIndex.equals("(Empty)")){
						Byte matDataByte = Byte.valueOf(storageHelper.getFullIndex(blockCoords + " Type").replace(blockCoords + " Type ",""));	
						short damage =	1;			
						System.out.println(matDataByte);
						Material mat = Material.valueOf(matOnlyIndex);
						// A probe stack of the stored material and data byte, used to look for a
						// matching stack in the inventory.
						ItemStack check = new ItemStack(mat, 1, damage, matDataByte);
					if(amount > 0 && pInventory.contains(mat) == true){
						// find a slot holding a stack of the stored material, trying every stack size
						int matSlot = -1;
						// Each count from 1 to 64 is tried, and later matches overwrite earlier
						// ones. With stacks of 5 and 12 present, matSlot ends on the stack of 12.
						for(int count=1;count<=64;count = count+1){
							check.setAmount(count);
							if (pInventory.contains(check)){
								matSlot = pInventory.first(check);
							}
						}
						System.out.println("Mat Slot: " + matSlot);
						if(matSlot != -1){
						// The count is changed by removing the exact old entry and adding a new
						// one, so exactly one "Amount" entry remains.
						storageHelper.remove(blockCoords + " Amount " + String.valueOf(amount));
						storageHelper.add(blockCoords + " Amount " + String.valueOf(amount+1));
						ItemStack matStack = pInventory.getItem(matSlot);
							// A single item means the slot is emptied; otherwise the held stack
							// loses one.
							if(matStack.getAmount() == 1){
								pInventory.setItem(matSlot, new ItemStack(Material.AIR));
							}
						matStack.setAmount(matStack.getAmount()-1);
						sign.setLine(2, String.valueOf(amount+1));								
						sign.update();
					}

					}
					}
				} 
			} else if (storageBlockExists == true && player.isSneaking() == true && storageHelper.contains(blockCoords + " Mat (Empty)") == false && storageHelper.contains(blockCoords + " " + player.getUniqueId())) {
				String matIndex = storageHelper.getFullIndex(blockCoords + " Mat");
				String matOnlyIndex = matIndex.replace(blockCoords + " Mat ", "");
				Material mat = Material.valueOf(matOnlyIndex);
				short damage =	1;	
				Byte matDataByte = Byte.valueOf(storageHelper.getFullIndex(blockCoords + " Type").replace(blockCoords + " Type ",""));
				ItemStack newStack = new ItemStack(mat,1,damage,matDataByte);
				String strAmount = storageHelper.getFullIndex(blockCoords + " Amount ");
				int amount = Integer.valueOf(strAmount.replace(blockCoords + " Amount ",""));
				// The item is only added once the earlier checks pass. An empty leftover map means
				// it fit, and only then is the stored count lowered.
				if(amount > 0 && storageHelper.contains(matIndex) == true && pInventory.addItem(newStack).isEmpty()){
					storageHelper.remove(blockCoords + " Amount " + String.valueOf(amount));
					storageHelper.add(blockCoords + " Amount " + String.valueOf(amount-1));
					sign.setLine(2, String.valueOf(amount-1));								
					sign.update();
					// Taking the last item drops the Type entry and resets the material to
					// "(Empty)", so the next deposit goes through the first-deposit branch again.
					if (amount == 1){
						storageHelper.remove(storageHelper.getFullIndex(blockCoords + " Type"));
						storageHelper.remove(blockCoords + " Mat " + matOnlyIndex);
						storageHelper.add(blockCoords + " Mat (Empty)");
						 sign.setLine(1, "(Empty)");
						 sign.update();
					} 
					}
	 			}
	 }
	 // This runs for every interaction, including clicks that touched nothing.
	 storageHelper.save();
	 storageHelper.clearArray();
		} 
}
