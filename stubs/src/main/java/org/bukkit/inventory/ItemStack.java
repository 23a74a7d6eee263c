package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's ItemStack: a kind of item, an amount, a damage value and its meta.
 */
public class ItemStack {

    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        this.amount = amount;
        this.damage = damage;
    }

    public int getTypeId() {
        return type.getId();
    }

    /** The item's meta, or a new one to fill and set. */
    public ItemMeta getItemMeta() {
        // Gives the stored meta itself, so edits apply at once; Bukkit hands out a copy that
        // counts only after setItemMeta.
        return meta != null ? meta : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        map.put("damage", (int) damage);
        if (meta != null)
            map.put("meta", meta.serialize());
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")),
                ((Number) map.get("amount")).intValue(), ((Number) map.get("damage")).shortValue());
        if (map.get("meta") instanceof Map)
            item.setItemMeta(ItemMeta.deserialize((Map<String, Object>) map.get("meta")));
        return item;
    }
}
