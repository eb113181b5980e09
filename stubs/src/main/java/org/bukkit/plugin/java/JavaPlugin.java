// Stand-in of the server API: a plug-in, with the host's loading of it from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Properties;

import org.bukkit.Server;

public abstract class JavaPlugin {
	private static Server loadingServer;
	private static String loadingName;
	/**
	 * Read from statics that load sets beforehand; in Bukkit, the plug-in class loader supplies
	 * these instead.
	 */
	private final Server server = loadingServer;
	private final File dataFolder = new File("plugins", loadingName);

	/** The host's part: creates and enables the plug-in that plugin.yml names, as a server does at its start. */
	public static void load(Server server) throws Exception {
		Properties description = new Properties(); // plugin.yml's "key: value" lines
		description.load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		loadingServer = server;
		loadingName = description.getProperty("name");
		((JavaPlugin) Class.forName(description.getProperty("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public Server getServer(){
		return server;
	}

	public void onEnable(){
	}
}
