// Stand-in of the server API: a player's 36 slots; the player holds the first.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public PlayerInventory(){
		Arrays.setAll(slots, slot -> new ItemStack(Material.AIR));
	}

	public ItemStack getItemInMainHand(){
		return slots[getHeldItemSlot()];
	}

	public int getHeldItemSlot(){
		// Always 0, unlike Bukkit's selected slot.
		return 0;
	}

	public ItemStack getItem(int slot){
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item){
		slots[slot] = item;
	}

	public boolean contains(Material type){
		return Arrays.stream(slots).anyMatch(stack -> stack.getType() == type);
	}

	public boolean contains(ItemStack item){
		return first(item) != -1;
	}

	/** The first slot holding the same kind of item, in the same amount, or -1. */
	public int first(ItemStack item){
		for(int slot = 0; slot < slots.length; slot++){
			if(slots[slot].isSimilar(item) && slots[slot].getAmount() == item.getAmount()){
				return slot;
			}
		}
		return -1;
	}

	/** Puts the item onto a stack of the same kind that has room, else into an empty slot; returns what did not fit. */
	public Map<Integer, ItemStack> addItem(ItemStack item){
		// All or nothing per stack; Bukkit fills partial stacks and carries the remainder on.
		for(ItemStack stack : slots){
			if(stack.isSimilar(item) && stack.getAmount() + item.getAmount() <= item.getType().getMaxStackSize()){
				stack.setAmount(stack.getAmount() + item.getAmount());
				return Map.of();
			}
		}
		for(int slot = 0; slot < slots.length; slot++){
			if(slots[slot].getType() == Material.AIR){
				slots[slot] = item;
				return Map.of();
			}
		}
		return Map.of(0, item);
	}
}
