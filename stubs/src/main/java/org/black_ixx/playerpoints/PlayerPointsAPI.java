package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for PlayerPoints' API: whole points a player, by name.
 */
public class PlayerPointsAPI {

    /**
     * Kept in memory only, while PlayerPoints itself stores points persistently.
     */
    private final Map<String, Integer> points = new HashMap<>();

    public int look(String playerName) {
        return points.getOrDefault(playerName, 0);
    }

    public void give(String playerName, int amount) {
        points.put(playerName, look(playerName) + amount);
    }

    public void take(String playerName, int amount) {
        give(playerName, -amount);
    }
}
