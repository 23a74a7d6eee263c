package org.bukkit.plugin;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Listener;

/**
 * Stand-in for Bukkit's PluginManager: the loaded plugins by name, and which of them are enabled.
 */
public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<Plugin> enabled = new HashSet<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        if (enabled.add(plugin))
            plugin.onEnable();
    }

    /** Calls onDisable once, on a plugin that is enabled. */
    public void disablePlugin(Plugin plugin) {
        if (enabled.remove(plugin))
            plugin.onDisable();
    }

    /** The stand-in server runs no game and fires no event, so no handler is kept. */
    public void registerEvents(Listener listener, Plugin plugin) {
    }
}
