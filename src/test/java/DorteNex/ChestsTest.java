/*
 * Checks that a player who rejoins while the quit's pass over their chests is still held ends with
 * an entry in baus and a file named by their UUID in the plugin folder. The chest's iterator
 * counts down saving and then waits on saved, so onJoin runs midway through that pass.
 */
package DorteNex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The chests a player has, saved on quit and loaded on join. */
class ChestsTest {

    @Test
    void rejoinWhileTheQuitStillSavesLoadsTheChestsAgain(@TempDir File folder) throws Exception {
        Main main = new Main();
        main.init(new PluginDescriptionFile("DorteNex", "1.0"), folder);
        UUID id = UUID.randomUUID();
        // Answers getUniqueId with the fixed id and every other call with "Ana".
        Player player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class},
                (proxy, method, args) -> method.getName().equals("getUniqueId") ? id : "Ana");
        CountDownLatch saving = new CountDownLatch(1);
        CountDownLatch saved = new CountDownLatch(1);
        // The iteration must run off the test thread. On the test thread, saved.await() would
        // block before the countdown below, and onQuit would never return.
        Inventory chest = new Inventory(54, "") {
            @Override
            public Iterator<ItemStack> iterator() {
                saving.countDown();
                try {
                    saved.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return super.iterator();
            }
        };
        main.baus.put(id.toString(), new ArrayList<>(Collections.singletonList(chest)));

        // Takes a snapshot of the live threads, so that only threads started from here on are
        // joined below.
        Set<Thread> others = Thread.getAllStackTraces().keySet();
        main.onQuit(new PlayerQuitEvent(player));
        saving.await();
        main.onJoin(new PlayerJoinEvent(player));
        Thread.sleep(200);
        saved.countDown();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!others.contains(thread))
                thread.join(5000);
        }
        assertTrue(main.baus.containsKey(id.toString()));
        assertTrue(new File(folder, id.toString()).exists());
    }
}
