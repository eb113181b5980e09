// Stand-in of the server API: a player, who prints the messages sent to them.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final String name;
	/**
	 * Random for each object; a real player's UUID persists across sessions.
	 */
	private final UUID uniqueId = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean sneaking;

	public Player(String name){
		this.name = name;
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	public UUID getUniqueId(){
		return uniqueId;
	}

	public boolean isSneaking(){
		return sneaking;
	}

	public void setSneaking(boolean sneaking){
		this.sneaking = sneaking;
	}

	public void sendMessage(String message){
		System.out.println("[to " + name + "] " + message);
	}
}
