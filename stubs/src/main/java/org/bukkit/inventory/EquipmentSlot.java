// Stand-in of the server API: a hand.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
