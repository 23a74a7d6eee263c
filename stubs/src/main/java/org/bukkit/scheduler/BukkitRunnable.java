package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's BukkitRunnable: a task that the server runs later, at 20 ticks a second.
 */
public abstract class BukkitRunnable implements Runnable {

    private static final Timer TIMER = new Timer("Server scheduler", true);

    public void runTaskLater(Plugin plugin, long delay) {
        TIMER.schedule(new TimerTask() {
            public void run() {
                BukkitRunnable.this.run();
            }
        }, delay * 50);
    }
}
