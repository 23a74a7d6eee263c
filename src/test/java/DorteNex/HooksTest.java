/*
 * Each test sets a balance in a stub store, reads it through a bridge, removes part of it and
 * reads it again.
 */
package DorteNex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

import TintaCoin.TintaCoinAPI;

/** The currency bridges that a purchase pays through. */
class HooksTest {

    @Test
    void jhShopHookReadsAndTakesCash() {
        JH_Shop.Main.getAPI().addPontos("Ana", 10.0);
        assertEquals(10.0, JH_Shop_Hook.getCash("Ana"));
        // A fractional amount checks that cash is not rounded: 10.0 - 2.5 = 7.5.
        JH_Shop_Hook.removeCash("Ana", 2.5);
        assertEquals(7.5, JH_Shop_Hook.getCash("Ana"));
    }

    @Test
    void playerPointsHookHooksTheFoundPluginAndTakesPoints() {
        // Bukkit.getPluginManager reads this static server; if it is unset, that call throws a
        // NullPointerException.
        Bukkit.setServer(new Server());
        PlayerPoints playerPoints = new PlayerPoints();
        playerPoints.init(new PluginDescriptionFile("PlayerPoints", "1"), null);
        Bukkit.getPluginManager().addPlugin(playerPoints);

        // An anonymous JavaPlugin is no PlayerPoints, so the hook stores null and answers false.
        assertFalse(PlayerPoints_Hook.hookPlayerPoints(new JavaPlugin() {}));
        assertTrue(PlayerPoints_Hook.hookPlayerPoints(Bukkit.getPluginManager().getPlugin("PlayerPoints")));
        playerPoints.getAPI().give("Ana", 5);
        assertEquals(5, PlayerPoints_Hook.getPoints("Ana"));
        // removePoints truncates with intValue, so 2.0 takes 2 and leaves 5 - 2 = 3.
        PlayerPoints_Hook.removePoints("Ana", 2.0);
        assertEquals(3, PlayerPoints_Hook.getPoints("Ana"));
    }

    @Test
    void tintaCoinHookReadsAndTakesCoins() {
        TintaCoinAPI.addCoins("Ana", 8);
        assertEquals(8, TintaCoin_Hook.getCoin("Ana"));
        TintaCoin_Hook.removeCoin("Ana", 3.0);
        assertEquals(5, TintaCoin_Hook.getCoin("Ana"));
    }
}
