package org.bukkit;

/**
 * Stand-in for Bukkit's Sound: the sound the code plays.
 */
public enum Sound {
    CHEST_OPEN
}
