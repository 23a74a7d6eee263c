package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's Player.
 */
public interface Player extends CommandSender, OfflinePlayer {

    String getName();

    void openInventory(Inventory inventory);

    void closeInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    Location getLocation();

    void chat(String message);
}
