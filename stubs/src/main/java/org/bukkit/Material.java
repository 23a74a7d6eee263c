package org.bukkit;

import java.util.Locale;

/**
 * Stand-in for Bukkit's Material: the kinds of item the code names, with their numeric ids.
 */
public enum Material {
    AIR(0), BEDROCK(7);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** By name (any case, spaces for underscores) or by id; null when none matches. */
    public static Material matchMaterial(String name) {
        String key = name.trim().toUpperCase(Locale.ROOT).replaceAll("\\s+", "_");
        for (Material material : values()) {
            if (material.name().equals(key) || String.valueOf(material.id).equals(key))
                return material;
        }
        return null;
    }
}
