package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's PluginDescriptionFile: a plugin's name and version, as its plugin.yml gives them.
 */
public final class PluginDescriptionFile {

    private final String name;
    private final String version;

    public PluginDescriptionFile(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
