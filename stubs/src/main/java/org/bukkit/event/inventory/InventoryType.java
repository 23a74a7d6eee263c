package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's InventoryType: the kind of inventory that the stand-in creates.
 */
public enum InventoryType {
    CHEST
}
