package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/**
 * Stand-in for the Minecraft server: holds the state that Bukkit and the plugins ask for and runs no game.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final Logger logger = Logger.getLogger("Minecraft");

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public Logger getLogger() {
        return logger;
    }

    /** An online player of that name, else one that never played here. */
    public OfflinePlayer getOfflinePlayer(String name) {
        for (Player player : onlinePlayers) {
            if (player.getName().equalsIgnoreCase(name))
                return player;
        }
        final UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return new OfflinePlayer() {
            public UUID getUniqueId() {
                return id;
            }

            public boolean hasPlayedBefore() {
                return false;
            }
        };
    }
}
