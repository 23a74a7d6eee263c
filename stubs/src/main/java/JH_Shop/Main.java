package JH_Shop;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JH_Shop's main class: only the points API that it hands out.
 */
public class Main {

    private static final API api = new API();

    public static API getAPI() {
        return api;
    }

    /** Points a player, by name. */
    public static class API {

        private final Map<String, Double> pontos = new HashMap<>();

        public Double getPontos(String player) {
            return pontos.getOrDefault(player, 0.0);
        }

        public void addPontos(String player, Double amount) {
            pontos.put(player, getPontos(player) + amount);
        }

        public void removePontos(String player, Double amount) {
            addPontos(player, -amount);
        }
    }
}
