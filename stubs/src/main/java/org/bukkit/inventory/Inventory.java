package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for Bukkit's Inventory: a titled chest of slots; an empty slot holds null.
 */
public class Inventory implements Iterable<ItemStack> {

    private final ItemStack[] items;
    private final String title;

    /**
     * Takes any size, while Bukkit rejects one that is not a multiple of 9.
     */
    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public InventoryType getType() {
        return InventoryType.CHEST;
    }

    public Iterator<ItemStack> iterator() {
        return Arrays.asList(items).iterator();
    }
}
