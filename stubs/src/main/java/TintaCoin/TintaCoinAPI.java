package TintaCoin;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TintaCoin's API: whole coins a player, by name.
 */
public class TintaCoinAPI {

    private static final Map<String, Integer> COINS = new HashMap<>();

    public static int getCoins(String player) {
        return COINS.getOrDefault(player, 0);
    }

    public static void addCoins(String player, int amount) {
        COINS.put(player, getCoins(player) + amount);
    }

    public static void removeCoins(String player, int amount) {
        addCoins(player, -amount);
    }
}
