package org.black_ixx.playerpoints;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the PlayerPoints plugin: the plugin class that holds its API.
 */
public class PlayerPoints extends JavaPlugin {

    private final PlayerPointsAPI api = new PlayerPointsAPI();

    public PlayerPointsAPI getAPI() {
        return api;
    }
}
