package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * Stand-in for Bukkit's ItemMeta: an item's display name, lore and enchantment levels.
 */
public class ItemMeta {

    private String displayName;
    private List<String> lore;
    private final Map<String, Integer> enchants = new LinkedHashMap<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        // Keeps the caller's list, so later edits to it change the lore; Bukkit copies it.
        this.lore = lore;
    }

    /** Says whether the level changed; this stand-in knows no level limit to hold to. */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Integer.valueOf(level).equals(enchants.put(enchantment.getName(), level));
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (displayName != null)
            map.put("display-name", displayName);
        if (lore != null)
            map.put("lore", lore);
        if (!enchants.isEmpty())
            map.put("enchants", new LinkedHashMap<>(enchants));
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemMeta deserialize(Map<String, Object> map) {
        ItemMeta meta = new ItemMeta();
        meta.displayName = (String) map.get("display-name");
        meta.lore = (List<String>) map.get("lore");
        if (map.get("enchants") instanceof Map)
            meta.enchants.putAll((Map<String, Integer>) map.get("enchants"));
        return meta;
    }
}
