package stubs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, doing its part for one plug-in and no more: loads the jar given on the
 * command line by its plugin.yml, enables it, disables it as a server does on stop, and ends.
 */
public final class StartServer {

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]);
        Map<?, ?> yml;
        try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
            yml = new Yaml().load(in);
        }
        // Only name and version are read, and a missing one becomes the text "null" here, where
        // Bukkit rejects a plugin.yml that lacks name, version or main.
        PluginDescriptionFile description = new PluginDescriptionFile(String.valueOf(yml.get("name")), String.valueOf(yml.get("version")));
        String named = description.getName() + " v" + description.getVersion();

        Bukkit.setServer(new Server());
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StartServer.class.getClassLoader());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(yml.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(description, new File("plugins", description.getName()));
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.addPlugin(plugin);
        Bukkit.getLogger().info("Loaded " + named);

        try {
            Bukkit.getLogger().info("Enabling " + named);
            pluginManager.enablePlugin(plugin);
        } catch (Throwable e) {
            Bukkit.getLogger().log(Level.SEVERE, "Error occurred while enabling " + named, e);
        }
        Bukkit.getLogger().info("Disabling " + named);
        pluginManager.disablePlugin(plugin);
    }
}
