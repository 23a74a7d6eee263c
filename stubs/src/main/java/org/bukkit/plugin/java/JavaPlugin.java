package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin: a plugin with its description, its data folder, its config.yml
 * there and the resources of its jar.
 */
public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File dataFolder;
    private File configFile;
    private FileConfiguration config;

    /** What the server gives a plugin that it has just created. */
    public final void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // Only the data folder's config.yml is loaded here, and no defaults are set, unlike
        // Bukkit, which also sets the jar's own config.yml as the defaults of the loaded config.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    /** Copies a resource of the plugin's jar into its data folder, over an old copy only when told to. */
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty())
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        File out = new File(dataFolder, resourcePath);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null)
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            // When the file exists and replace is false, this stub skips it silently, where Bukkit
            // logs a warning that the file already exists.
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Could not save " + out, e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
