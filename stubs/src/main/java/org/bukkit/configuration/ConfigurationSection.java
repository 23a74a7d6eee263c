package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's ConfigurationSection: values in nested maps under paths joined by dots; "" is the section itself.
 */
public class ConfigurationSection {

    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    public Object get(String path) {
        if (path.isEmpty())
            return this;
        Map<String, Object> section = map;
        String[] keys = path.split("\\.", -1);
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map))
                return null;
            section = (Map<String, Object>) child;
        }
        Object value = section.get(keys[keys.length - 1]);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : value;
    }

    /** Sets the value, making the sections on its path; null removes it. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = map;
        String[] keys = path.split("\\.", -1);
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                if (value == null)
                    return;
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null)
            section.remove(keys[keys.length - 1]);
        else
            section.put(keys[keys.length - 1], value);
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            Object child = get(entry.getKey());
            if (deep && child instanceof ConfigurationSection) {
                for (String key : ((ConfigurationSection) child).getKeys(true))
                    keys.add(entry.getKey() + "." + key);
            }
        }
        return keys;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        Object value = get(path);
        // A section gives null here, whereas Bukkit gives the section's toString().
        return value == null || value instanceof ConfigurationSection ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            // Every item is added via String.valueOf, so null becomes "null"; Bukkit keeps only
            // strings and primitive wrappers.
            for (Object item : (List<?>) value)
                list.add(String.valueOf(item));
        }
        return list;
    }

    public ItemStack getItemStack(String path) {
        Object value = get(path);
        return value instanceof ItemStack ? (ItemStack) value : null;
    }
}
