/*
 * Plugin entry point: on enable it registers both listeners, creates the data folder and keeps a
 * FileHelper for storageblocks.txt there.
 */
package me.spacecode.compactstorage;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
protected FileHelper storageBlocks;
public String pluginFolder = this.getDataFolder().getAbsolutePath();
	public void onEnable(){
		
		new DetectSigns(this);
		new ProtectSigns(this);
		new File(pluginFolder).mkdirs();

		storageBlocks = new FileHelper(new File(pluginFolder + File.separator + "storageblocks.txt"));

	}
	
	public void onDisable(){
		
	}
}
