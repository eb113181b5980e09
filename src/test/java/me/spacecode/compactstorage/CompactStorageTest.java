/*
 * Drives the plug-in only through the stub server. Each test deletes the records file, sets up an
 * obsidian block with a "[matcomp]" wall sign hanging on its west side, and loads the plug-in as
 * the host would. It then fires clicks and breaks and checks the sign's lines, the held stacks and
 * the records file. Block's world is static, so blocks outlive a test, and start resets only these
 * two.
 */
package me.spacecode.compactstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CompactStorageTest {
	File records = new File("plugins/CompactStorage/storageblocks.txt");
	/**
	 * JUnit builds a new test object for each test, so each test gets its own server and
	 * listeners.
	 */
	Server server = new Server();
	Player owner = new Player("Owner");
	Player other = new Player("Other");
	Block base = Block.at(0, 64, 0);
	Block sign = Block.at(1, 64, 0);

	@BeforeEach
	void start() throws Exception {
		records.delete();
		base.setType(Material.OBSIDIAN);
		sign.hangSign(BlockFace.WEST, "[matcomp]");
		JavaPlugin.load(server);
	}

	void click(Player player, Block block) throws Exception {
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.HAND));
	}

	String lines(Block block){
		Sign state = (Sign) block.getState();
		return state.getLine(0) + " " + state.getLine(1) + " " + state.getLine(2);
	}

	ItemStack hold(Player player, Material type, int amount){
		ItemStack stack = new ItemStack(type, amount, (short) 0, (byte) 2);
		player.getInventory().setItem(0, stack);
		return stack;
	}

	List<String> records() throws Exception {
		return Files.readAllLines(records.toPath());
	}

	boolean breaks(Block block, Player player) throws Exception {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}

	@Test
	void startMakesTheFolder() throws Exception {
		// Deleting a directory works only when it is empty, which holds once start has removed the
		// records file.
		records.getParentFile().delete();
		JavaPlugin.load(server);
		assertTrue(records.getParentFile().isDirectory());
	}

	@Test
	void createsOnlyOnObsidian() throws Exception {
		click(owner, sign);
		assertEquals("[MatComp] (Empty) 0", lines(sign));
		// A record ties a store to its sign's coordinates and its creator's UUID.
		assertTrue(records().contains("(1, 64, 0) " + owner.getUniqueId()));
		Block.at(5, 64, 0).setType(Material.STONE);
		Block onStone = Block.at(6, 64, 0);
		onStone.hangSign(BlockFace.WEST, "[matcomp]");
		click(owner, onStone);
		assertEquals("[matcomp]  ", lines(onStone));
		assertEquals(5, records().size());
	}

	@Test
	void putsOneStackableItemInAtATimeForItsCreatorOnly() throws Exception {
		click(owner, sign);
		click(owner, sign);
		// A sword stacks to 1, so it is refused and stays in hand.
		ItemStack sword = hold(owner, Material.DIAMOND_SWORD, 1);
		click(owner, sign);
		assertEquals("[MatComp] (Empty) 0", lines(sign));
		assertEquals(1, sword.getAmount());
		ItemStack stone = hold(owner, Material.STONE, 3);
		click(owner, sign);
		// Left clicks and off-hand clicks are ignored, so only the two main-hand clicks count: the
		// 3 stone held become 1, and the store holds 2.
		server.getPluginManager().callEvent(new PlayerInteractEvent(owner, Action.LEFT_CLICK_BLOCK, sign, EquipmentSlot.HAND));
		server.getPluginManager().callEvent(new PlayerInteractEvent(owner, Action.RIGHT_CLICK_BLOCK, sign, EquipmentSlot.OFF_HAND));
		click(owner, sign);
		assertEquals("[MatComp] STONE 2", lines(sign));
		assertEquals(1, stone.getAmount());
		hold(other, Material.STONE, 3);
		click(other, sign);
		assertEquals("[MatComp] STONE 2", lines(sign));
	}

	@Test
	void takesTheSameItemOutWhileSneakingUntilEmpty() throws Exception {
		click(owner, sign);
		ItemStack stone = hold(owner, Material.STONE, 2);
		click(owner, sign);
		owner.setSneaking(true);
		// With every slot holding a sword there is no room, so the sneaking click takes nothing
		// out.
		for(int slot = 0; slot < 36; slot++){
			owner.getInventory().setItem(slot, new ItemStack(Material.DIAMOND_SWORD));
		}
		click(owner, sign);
		assertEquals("[MatComp] STONE 1", lines(sign));
		// Back in hand, the 1 stone receives the last one: 2 are held and the store is empty.
		owner.getInventory().setItem(0, stone);
		click(owner, sign);
		assertEquals(2, stone.getAmount());
		assertEquals("[MatComp] (Empty) 0", lines(sign));
		owner.setSneaking(false);
		// An emptied store accepts a new material, and putting in the last held item leaves AIR in
		// hand.
		hold(owner, Material.OBSIDIAN, 1);
		click(owner, sign);
		assertEquals("[MatComp] OBSIDIAN 1", lines(sign));
		assertEquals(Material.AIR, owner.getInventory().getItemInMainHand().getType());
	}

	@Test
	void breaksOnlyWhenEmptyAndByItsCreator() throws Exception {
		click(owner, sign);
		hold(owner, Material.STONE, 1);
		click(owner, sign);
		// A store with items inside can't be broken, neither sign nor base, even by its creator.
		assertFalse(breaks(sign, owner));
		assertFalse(breaks(base, owner));
		owner.setSneaking(true);
		click(owner, sign);
		assertFalse(breaks(sign, other));
		assertFalse(breaks(base, other));
		assertTrue(breaks(base, owner));
		assertEquals(List.of(), records());
		owner.setSneaking(false);
		// Stub break events change no blocks, so the base and the sign are still in place here.
		click(owner, sign);
		assertTrue(breaks(sign, owner));
		assertEquals(List.of(), records());
	}

	@Test
	void goesOnFromTheRecordsAfterARestart() throws Exception {
		click(owner, sign);
		hold(owner, Material.STONE, 3);
		click(owner, sign);
		// A new server and load act as a restart; clicks now reach only the new listener, which
		// carries on from the saved count of 1.
		server = new Server();
		JavaPlugin.load(server);
		click(owner, sign);
		assertEquals("[MatComp] STONE 2", lines(sign));
	}
}
