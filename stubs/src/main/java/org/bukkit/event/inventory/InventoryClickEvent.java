package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's InventoryClickEvent: a player clicked a slot while an inventory was open.
 */
public class InventoryClickEvent {

    private final Player whoClicked;
    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final int slot;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, Inventory clickedInventory, int slot, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.currentItem = currentItem;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    /** The open inventory, the top one of the view. */
    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    /**
     * Fixed at construction; Bukkit reads the clicked slot from the view on each call, so later
     * changes show there.
     */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
