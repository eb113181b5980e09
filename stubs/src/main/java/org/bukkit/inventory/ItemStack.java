// Stand-in of the server API: a stack of items of one material and data value.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private int amount;
	private final byte data;

	public ItemStack(Material type){
		this(type, 1, (short) 0, null);
	}

	public ItemStack(Material type, int amount, short damage, Byte data){
		this.type = type;
		this.amount = amount;
		// Damage is kept only when data is null; Bukkit keeps both.
		this.data = data == null ? (byte) damage : data;
	}

	public Material getType(){
		return type;
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	boolean isSimilar(ItemStack other){
		return type == other.type && data == other.data;
	}

	public MaterialData getData(){
		return new MaterialData(type, data);
	}
}
