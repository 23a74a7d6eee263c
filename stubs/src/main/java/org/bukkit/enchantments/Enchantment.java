package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Bukkit's Enchantment: each one made is known by its name.
 */
public class Enchantment {

    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    private final String name;

    public Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() {
        return name;
    }

    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }
}
