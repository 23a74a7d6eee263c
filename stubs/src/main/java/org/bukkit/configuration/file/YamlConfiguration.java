package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: reads and writes the tree through SnakeYAML; an item is kept
 * as a map marked "==: org.bukkit.inventory.ItemStack".
 */
public class YamlConfiguration extends FileConfiguration {

    private static final String ITEM = ItemStack.class.getName();

    /** The file's values; empty when the file does not exist or cannot be read. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object data = fromYaml(new Yaml().load(reader));
                if (data instanceof Map)
                    config.map.putAll((Map<String, Object>) data);
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
            }
        }
        return config;
    }

    public void save(File file) throws IOException {
        File folder = file.getAbsoluteFile().getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs())
            throw new IOException("Cannot create " + folder);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(toYaml(map), writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object value) {
        if (!(value instanceof Map))
            return value;
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            section.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
        // Only the item marker is read: a map marked with another class loses the marker and stays
        // a plain section, whereas Bukkit deserializes it or fails.
        return ITEM.equals(section.remove("==")) ? ItemStack.deserialize(section) : section;
    }

    private static Object toYaml(Object value) {
        Map<String, Object> section = new LinkedHashMap<>();
        if (value instanceof ItemStack) {
            section.put("==", ITEM);
            section.putAll(((ItemStack) value).serialize());
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
                section.put(String.valueOf(entry.getKey()), toYaml(entry.getValue()));
        } else {
            return value;
        }
        return section;
    }
}
