// Stand-in of the server API: chat colours, put in front of chat text as a colour code.
package org.bukkit;

public enum ChatColor {
	AQUA, RED;

	public String toString(){
		return this == AQUA ? "\u00a7b" : "\u00a7c";
	}
}
