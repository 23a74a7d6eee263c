/*
 * Keeps up to seven 54-slot extra chest inventories per player in the baus map, keyed by UUID
 * string, and stores them in per-player YAML files under the plugin's data folder. Joining starts
 * a thread that migrates a legacy single-chest file and loads the player's chests; quitting and
 * disabling save and then unload them. The command either opens a 36-slot menu of chest icons or
 * opens a numbered chest, its own or, with a permission, another player's. Menu clicks lead to a
 * confirmation screen whose price is charged through one of four currency backends before buyBau
 * appends the chests.
 */
package DorteNex;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

    /**
     * Set at the start of onEnable and read through getInstace; it is null before the plugin is
     * enabled.
     */
    private static Main instance;
    /**
     * Filled by setupEconomy from the Vault service registry and used through money() only when no
     * other backend flag is set.
     */
    public static Economy economy = null;
    /**
     * Maps a UUID string to that player's chests in order, so list index n is opened as chest
     * number n+1. It is read and written both from the threads started in onJoin and onQuit and
     * from the main thread, which is why it is a ConcurrentHashMap.
     */
    Map<String,List<Inventory>> baus;
    /**
     * Pending purchase price per player name, written by confirmaCompra, read when the confirm
     * button is clicked, and dropped on quit.
     */
    Map<String,Double> comprando;
    /**
     * Target chest number per player name, written by confirmaCompra and passed to buyBau after
     * payment.
     */
    HashMap<String,Integer> hquantidade;
    /**
     * lasted records the result of checkUpdate. The other three flags are set in onEnable and
     * choose the payment backend in invClick, tried in this order: JH_Shop, TintaCoinV2,
     * PlayerPoints, then Vault.
     */
    private boolean lasted,PlayerPoints,JH_Shop = false,TintaCoinV2 = false;
    /**
     * Text placed before reload replies; it is refreshed from the messages config in onEnable and
     * on reload.
     */
    private String prefix = "";

    /**
     * Creates the maps here so they exist before onEnable or any listener touches them.
     */
    public Main(){
        PlayerPoints = false;
        baus = new ConcurrentHashMap<>();
        comprando = new ConcurrentHashMap<>();
        hquantidade = new HashMap<>();
        lasted = false;
    }


    /**
     * Builds a menu icon from a material name that may carry a data value after a separator.
     * Enchantment entries have the form name, separator, level; entries without the separator are
     * skipped.
     */
    private static ItemStack makeItem(String material, int amount,
                                     String displayName, List<String> lore, List<String> enc) {
        int data=0;
        // The data part is parsed before the try, so a non-numeric value throws to the caller
        // instead of yielding the fallback item.
        if(material.contains(PlayerPoints_Hook.IIiiiiIIiI(""))) {
            String[] mat = material.split(TintaCoin_Hook.IIiiiiIIiI(""));
            material = mat[0];
            data = Integer.parseInt(mat[1]);
        }
        Material m = Material.matchMaterial(material);
        try {
            // The short cast passes the data value as the legacy durability or sub-type argument.
            ItemStack it = new ItemStack(m, amount,(short) data);
            ItemMeta meta = it.getItemMeta();
            if(enc != null) {
                for (String s:enc) {
                    if(s.contains(PlayerPoints_Hook.IIiiiiIIiI(""))) {
                        // The third argument true lets the level go past the enchantment's normal
                        // maximum.
                        meta.addEnchant(Enchantment.getByName(s.split(TintaCoin_Hook.IIiiiiIIiI(""))[0]), Integer.parseInt(s.split(PlayerPoints_Hook.IIiiiiIIiI(""))[1]), true);
                    }
                }
            }
            if (displayName != null)
                meta.setDisplayName(displayName);
            if (lore != null)
                meta.setLore(lore);
            it.setItemMeta(meta);
            return it;
        } catch (Exception e) {
            // Any failure inside the try, such as matchMaterial returning null for an unknown
            // name, produces a bedrock item instead of an exception.
            return new ItemStack(Material.BEDROCK);
        }
    }
    /**
     * Writes the player's chests to their file and then removes them from baus, so a caller that
     * still needs them must call loadChests afterwards. An absent entry does nothing, and an empty
     * list returns early while leaving the entry in the map.
     */
    public synchronized void saveChest(String player) {
        if(!this.baus.containsKey(player))
            return;
        if(this.baus.get(player).size() == 0) {
            return;
        }
        // The file name is formed from two IIiiiiIIiI strings placed around the UUID string.
        File userFile = new File(this.getDataFolder(), TintaCoin_Hook.IIiiiiIIiI("") + player + PlayerPoints_Hook.IIiiiiIIiI(""));
        // get the player file and load the config
        FileConfiguration configFile = YamlConfiguration.loadConfiguration(userFile);
        Integer b = 0;
        // Each chest becomes a section named by its list index, and each slot is stored under the
        // index, a separator, and the slot number.
        for (Inventory i : this.baus.get(player)) {
            try {
                // Clearing the whole section first makes slots that are now empty disappear,
                // instead of keeping items from an earlier save.
                configFile.set(String.valueOf(b), null);
                Integer slot = 0;
                // Iterating an Inventory visits every slot, including empty ones, so the slot
                // counter stays aligned with the real slot numbers.
                for (ItemStack item : i) {
                    configFile.set(String.valueOf(b) + TintaCoin_Hook.IIiiiiIIiI("") + slot, item);
                    slot++;
                }
                b++;
            } catch (Exception ex) {

            }

        }
        try {
            configFile.save(userFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Unloading happens even if save threw an IOException, so anything not written is dropped
        // from memory.
        this.baus.remove(player);
    }

    /**
     * Does nothing if the chests are already loaded, so the in-memory copy always wins over the
     * disk. It also does nothing if the player's file does not exist, which leaves no baus entry.
     */
    public synchronized void loadChests(String player) {
        if(this.baus.containsKey(player))
            return;
        File userFile = new File(this.getDataFolder(), PlayerPoints_Hook.IIiiiiIIiI("") + player + TintaCoin_Hook.IIiiiiIIiI(""));
        // get the player file and load the config
        if(!(userFile.exists()))
            return;
        FileConfiguration configFile = YamlConfiguration.loadConfiguration(userFile);
        List<Inventory> inventarios = new ArrayList<>();
        // Each top-level key must parse as an integer. The list position follows the order of the
        // keys, while the title uses the parsed number plus one, so key "0" becomes a chest titled
        // with suffix 1.
        for(String s : configFile.getConfigurationSection("").getKeys(false)) {
            Inventory inventory = Bukkit.createInventory(null, 54, PlayerPoints_Hook.IIiiiiIIiI("") + (Integer.parseInt(s) + 1));
            for(String z:configFile.getConfigurationSection(s + TintaCoin_Hook.IIiiiiIIiI("")).getKeys(false)) {
                inventory.setItem(Integer.parseInt(z), configFile.getItemStack(s + PlayerPoints_Hook.IIiiiiIIiI("") + z));
            }
            inventarios.add(inventory);
        }
        this.baus.put(player,inventarios);
    }
    /**
     * Does nothing unless a config flag is on. It then appends chests numbered above the player's
     * current count until number count has been added.
     */
    private void buyBau(Player player,Integer count) {
        if(!this.getConfig().getBoolean(TintaCoin_Hook.IIiiiiIIiI("")))
            return;
        if(!this.baus.containsKey(player.getUniqueId().toString())) {
            List<Inventory> inventarios = new ArrayList<>();
            this.baus.put(player.getUniqueId().toString(),inventarios);
        }
        // getBauCount is read again on each pass, so every append raises the bar. For example,
        // with 2 chests owned and count 4, the loop skips 1 and 2, adds chest 3, then adds chest 4
        // and returns.
        for(int i=1;i < 8;i++) {
            if(i > this.getBauCount(player))
            {
                Inventory inventory = Bukkit.createInventory(null, 54, PlayerPoints_Hook.IIiiiiIIiI("") + i);
                this.baus.get(player.getUniqueId().toString()).add(inventory);
                Bukkit.getConsoleSender().sendMessage(TintaCoin_Hook.IIiiiiIIiI("") + player.getName() + PlayerPoints_Hook.IIiiiiIIiI("")+ i);
                player.sendMessage(getMessage(TintaCoin_Hook.IIiiiiIIiI("")).replaceAll(PlayerPoints_Hook.IIiiiiIIiI(""),String.valueOf(i)));
                if(i == count)
                    return;
            }
        }
    }
    /**
     * Handles a single command. An info subcommand needs no permission, and a reload subcommand
     * needs one. Every other use needs a player: with no arguments it opens the menu, and with a
     * chest number from 1 to 7 it opens a chest, optionally belonging to the player named in the
     * second argument.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase(TintaCoin_Hook.IIiiiiIIiI(""))) {
            if(args.length > 0) {
                if(args[0].equalsIgnoreCase(PlayerPoints_Hook.IIiiiiIIiI(""))) {
                    sender.sendMessage(TintaCoin_Hook.IIiiiiIIiI(""));
                    sender.sendMessage(PlayerPoints_Hook.IIiiiiIIiI("") + this.getInstace().getName());
                    sender.sendMessage(TintaCoin_Hook.IIiiiiIIiI("") + this.getInstace().getDescription().getVersion() + PlayerPoints_Hook.IIiiiiIIiI("") + String.valueOf(this.isLasted()).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""),PlayerPoints_Hook.IIiiiiIIiI("")).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""), PlayerPoints_Hook.IIiiiiIIiI("")));
                    sender.sendMessage(TintaCoin_Hook.IIiiiiIIiI(""));
                    sender.sendMessage(PlayerPoints_Hook.IIiiiiIIiI(""));
                    sender.sendMessage(TintaCoin_Hook.IIiiiiIIiI(""));
                    sender.sendMessage(PlayerPoints_Hook.IIiiiiIIiI(""));
                    sender.sendMessage(TintaCoin_Hook.IIiiiiIIiI(""));
                    sender.sendMessage(PlayerPoints_Hook.IIiiiiIIiI(""));
                    sender.sendMessage(TintaCoin_Hook.IIiiiiIIiI(""));
                    return true;
                }
                if(sender.hasPermission(PlayerPoints_Hook.IIiiiiIIiI(""))) {
                    if(args[0].equalsIgnoreCase(TintaCoin_Hook.IIiiiiIIiI(""))) {
                        // Reload runs on a new thread. It reloads the config, starts another
                        // update check, warns if two flags are on but a required plugin is
                        // missing, and then refreshes prefix before replying.
                        new Thread(()->{
                            super.reloadConfig();
                            this.checkUpdate();
                            if(this.getConfig().getBoolean(TintaCoin_Hook.IIiiiiIIiI("")) && this.getConfig().getBoolean(PlayerPoints_Hook.IIiiiiIIiI("")) && Bukkit.getPluginManager().getPlugin(TintaCoin_Hook.IIiiiiIIiI("")) == null)
                                sender.sendMessage(prefix + PlayerPoints_Hook.IIiiiiIIiI(""));
                            prefix = getMessage(TintaCoin_Hook.IIiiiiIIiI(""));
                            sender.sendMessage(prefix + PlayerPoints_Hook.IIiiiiIIiI(""));
                        }).start();
                        return true;
                    }
                }

            }
            if(sender instanceof Player) {
                Player player = (Player) sender;
                if(args.length == 0) {
                    // The menu has 36 slots. Chest i goes in slot 9+i, so slots 10 to 16 hold
                    // chests 1 to 7. Owned chests and chests still for sale get different icons.
                    Inventory inv = Bukkit.createInventory(null,36,PlayerPoints_Hook.IIiiiiIIiI(""));
                    List<String> itemLore = new ArrayList<>();
                    for(int i=1;i < 8;i++) {
                        if(this.getBauCount(player) >= i) {
                            itemLore.clear();
                            itemLore.add(""); itemLore.add(TintaCoin_Hook.IIiiiiIIiI("") + i); itemLore.add("");
                            inv.setItem((9+i), makeItem(PlayerPoints_Hook.IIiiiiIIiI(""),1, TintaCoin_Hook.IIiiiiIIiI("") + i,itemLore, null));
                        }
                        else {
                            itemLore.clear();
                            itemLore.add(""); itemLore.add(PlayerPoints_Hook.IIiiiiIIiI("") + i); itemLore.add("");
                            if(this.getConfig().getBoolean(TintaCoin_Hook.IIiiiiIIiI("")))
                                inv.setItem((9+i), makeItem(PlayerPoints_Hook.IIiiiiIIiI(""),1, TintaCoin_Hook.IIiiiiIIiI("") + i,itemLore, null));
                            else
                                inv.setItem((9+i), makeItem(PlayerPoints_Hook.IIiiiiIIiI(""),1, TintaCoin_Hook.IIiiiiIIiI("") + i,itemLore, null));
                        }
                    }
                    // getSize()-9 is slot 27, the first slot of the bottom row.
                    inv.setItem((inv.getSize()-9), makeItem(PlayerPoints_Hook.IIiiiiIIiI(""),1,TintaCoin_Hook.IIiiiiIIiI(""), null, null));
                    player.openInventory(inv);
                    return true;
                }
                else {
                    try {
                        // A parse attempt guards the number; anything non-numeric gets a message
                        // instead of an exception.
                        Integer.parseInt(args[0]);
                    } catch (Exception e) {
                        sender.sendMessage(PlayerPoints_Hook.IIiiiiIIiI(""));
                        return true;
                    }
                    Integer bau = Integer.parseInt(args[0]);
                    if(bau < 1 || bau > 7) {
                        sender.sendMessage(TintaCoin_Hook.IIiiiiIIiI(""));
                        return true;
                    }
                    // A second argument longer than 2 characters switches to viewing another
                    // player's chest. This needs a permission, and names over 16 characters are
                    // rejected.
                    if(args.length >1 && args[1].length() > 2) {
                        if(!sender.hasPermission(PlayerPoints_Hook.IIiiiiIIiI(""))) {
                            sender.sendMessage(getMessage(TintaCoin_Hook.IIiiiiIIiI("")));
                            return true;
                        }
                        if(args[1].length() > 16) {
                            player.sendMessage(PlayerPoints_Hook.IIiiiiIIiI(""));
                            return true;
                        }
                        // The name resolves only for players who have joined before, and their
                        // chest file must also exist.
                        UUID ply = getUuidOffline(args[1]);
                        File userFile = new File(this.getDataFolder(), TintaCoin_Hook.IIiiiiIIiI("") + ply + PlayerPoints_Hook.IIiiiiIIiI(""));
                        if(ply == null || !(userFile.exists())) {
                            sender.sendMessage(TintaCoin_Hook.IIiiiiIIiI("") + args[1] + PlayerPoints_Hook.IIiiiiIIiI("") + ((ply == null) ? TintaCoin_Hook.IIiiiiIIiI("") : ply));
                            return true;
                        }
                        if(!this.baus.containsKey(ply.toString()))
                            this.loadChests(ply.toString());
                        if(this.baus.get(ply.toString()).size() < bau) {
                            player.sendMessage(getMessage(PlayerPoints_Hook.IIiiiiIIiI("")).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""),args[1]).replaceAll(PlayerPoints_Hook.IIiiiiIIiI(""), String.valueOf(bau)));
                            return true;
                        }
                        // Opens the live inventory held in baus, so the viewer's edits change that
                        // player's in-memory chest directly.
                        player.openInventory(this.baus.get(ply.toString()).get(bau-1));
                        player.sendMessage(getMessage(TintaCoin_Hook.IIiiiiIIiI("")).replaceAll(PlayerPoints_Hook.IIiiiiIIiI(""),args[1]).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""),String.valueOf(bau)));
                        player.playSound(player.getLocation(),Sound.CHEST_OPEN,1,1);
                        return true;
                    }
                    // A player with no loaded chests needs at least one numbered permission to go
                    // on.
                    if(!this.baus.containsKey(player.getUniqueId().toString()) && !terBaus(player)) {
                        player.sendMessage(getMessage(PlayerPoints_Hook.IIiiiiIIiI("")));
                        return true;
                    }
                    // For each numbered permission held, while the list is shorter than the
                    // requested chest, one inventory is appended if the list is also shorter than
                    // that permission's number. The list is then saved and reloaded, which
                    // rebuilds it from disk with titles taken from the stored indexes.
                    for(int i=1;i < 8;i++) {
                        if(player.hasPermission(TintaCoin_Hook.IIiiiiIIiI("") + i)) {
                            if(!this.baus.containsKey(player.getUniqueId().toString())) {
                                List<Inventory> inventarios = new ArrayList<>();
                                this.baus.put(player.getUniqueId().toString(),inventarios);
                            }
                            if (this.baus.get(player.getUniqueId().toString()).size() < bau)
                            {
                                if(this.baus.get(player.getUniqueId().toString()).size() < i) {
                                    Inventory inventory = Bukkit.createInventory(null, 54, PlayerPoints_Hook.IIiiiiIIiI("") + i);
                                    this.baus.get(player.getUniqueId().toString()).add(inventory);
                                }
                                this.saveChest(player.getUniqueId().toString());
                                this.loadChests(player.getUniqueId().toString());
                            }
                        }
                    }
                    // If the list is still too short after granting, the request is refused.
                    // Otherwise the index bau-1 below is valid.
                    if(this.baus.get(player.getUniqueId().toString()).size() < bau) {
                        player.sendMessage(getMessage(TintaCoin_Hook.IIiiiiIIiI("")));
                        return true;
                    }
                    player.openInventory(this.baus.get(player.getUniqueId().toString()).get(bau-1));
                    player.sendMessage(getMessage(PlayerPoints_Hook.IIiiiiIIiI("")).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""), String.valueOf(bau)));
                    player.playSound(player.getLocation(),Sound.CHEST_OPEN,1,1);
                    return true;
                }
            }
            return true;
        }
        return false;
    }

    private Economy money() {
        return this.economy;
    }
    public boolean isLasted() {
        return lasted;
    }
    /**
     * Returns whether a Vault Economy provider was found; onEnable ignores the result.
     */
    private Boolean setupEconomy()
    {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if(economyProvider != null)
        {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }
    /**
     * Returns null for names that have never joined, which the admin view reports as not found.
     */
    private UUID getUuidOffline(String nick) {
        OfflinePlayer target = Bukkit.getOfflinePlayer(nick);
        if(target.hasPlayedBefore()) {
            return target.getUniqueId();
        }
        return null;
    }
    /**
     * Sends a request header made of the plugin name and a suffix, with 5-second connect and read
     * timeouts. The lines are joined with no separator, so a body of "a\nb" comes back as "ab".
     */
    public String getURLString(String url) throws IOException
    {
        URLConnection urlc = new URL(url).openConnection();
        urlc.setRequestProperty(PlayerPoints_Hook.IIiiiiIIiI(""), getName() + TintaCoin_Hook.IIiiiiIIiI(""));
        urlc.setConnectTimeout(5000);
        urlc.setReadTimeout(5000);
        urlc.connect();
        try (BufferedReader buff = new BufferedReader(new InputStreamReader(urlc.getInputStream()))) {
            String line;
            String page = "";
            while ((line = buff.readLine()) != null) {
                page = page + line;
            }
            return page;
        }
    }
    /**
     * Takes the highest i from 1 to 7 whose numbered permission is held, then returns the larger
     * of that and the loaded list size. Holding permission 5 with 2 loaded chests gives 5; holding
     * permission 3 with 5 loaded gives 5; with no baus entry only the permission counts.
     */
    public Integer getBauCount(Player p) {
        Integer count = 0;
        for(int i=1;i < 8;i++) {
            if(p.hasPermission(PlayerPoints_Hook.IIiiiiIIiI("") + i))
                count = i;
        }
        if(this.baus.containsKey(p.getUniqueId().toString())) {
            if(this.baus.get(p.getUniqueId().toString()).size() == 0 && count == 0)
                return 0;
            if(count > this.baus.get(p.getUniqueId().toString()).size())
                return count;
            return this.baus.get(p.getUniqueId().toString()).size();
        }
        return count;
    }
    /**
     * True as soon as any numbered permission from 1 to 7 is held.
     */
    private Boolean terBaus(Player player) {
        for(int i=1;i < 8;i++) {
            if(player.hasPermission(TintaCoin_Hook.IIiiiiIIiI("") + i))
                return true;
        }
        return false;
    }


    /**
     * Runs on a new thread. It drops the pending price, then saves and unloads the player's
     * chests.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        new Thread(()->{
            if(comprando.containsKey(e.getPlayer().getName()))
                comprando.remove(e.getPlayer().getName());
            this.saveChest(e.getPlayer().getUniqueId().toString());
        }).start();
    }
    /**
     * On a new thread, migrates a legacy file named after the lowercase player name, found in a
     * directory derived by a regex replacement on the data folder path. Its slot keys fill one
     * chest. If that chest holds any items, it is saved as section 0 of the UUID file, replacing
     * that section and leaving higher sections as they were. The legacy file is deleted whether or
     * not it held items.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        new Thread(()->{
            File userFile = new File(this.getDataFolder().toString().replaceAll(PlayerPoints_Hook.IIiiiiIIiI(""),TintaCoin_Hook.IIiiiiIIiI("")), (e.getPlayer().getName().toLowerCase() + PlayerPoints_Hook.IIiiiiIIiI("")));
            if (userFile.exists()) {
                FileConfiguration configFile = YamlConfiguration.loadConfiguration(userFile);
                List<Inventory> inventarios = new ArrayList<>();
                Inventory inventory = Bukkit.createInventory(null, 54, TintaCoin_Hook.IIiiiiIIiI(""));
                Boolean temItens = false;
                for (String z : configFile.getConfigurationSection(PlayerPoints_Hook.IIiiiiIIiI("")).getKeys(false)) {
                    temItens = true;
                    inventory.setItem(Integer.parseInt(z), configFile.getItemStack(TintaCoin_Hook.IIiiiiIIiI("") + z));
                }
                if(temItens) {
                    inventarios.add(inventory);
                    this.baus.put(e.getPlayer().getUniqueId().toString(),inventarios);
                    this.saveChest(e.getPlayer().getUniqueId().toString());
                }
                userFile.delete();
                if(temItens)
                    System.out.println(PlayerPoints_Hook.IIiiiiIIiI("") + e.getPlayer().getName() + TintaCoin_Hook.IIiiiiIIiI(""));
            }
            // Runs after the migration. Because saveChest unloaded the migrated chest, this reads
            // the merged file back into baus.
            this.loadChests(e.getPlayer().getUniqueId().toString());
        }).start();
    }
    /**
     * Closes every open view first, so no player is still editing a chest when it is written and
     * unloaded.
     */
    public void onDisable() {
        for(Player p:Bukkit.getOnlinePlayers())
            p.closeInventory();
        // Iterates over a copy because saveChest removes entries from baus while the loop runs.
        // Each player's failure is swallowed so the others still get saved.
        HashMap<String, List<Inventory>> u = new HashMap<>();
        u.putAll(this.baus);
        for(String s:u.keySet()) {
            try {
                this.saveChest(s);
            }
            catch(Exception x) {

            }
        }
    }
    /**
     * Recognises two screens by title: the confirmation screen (title contains a string) and the
     * menu (title equals a string). Both cancel every click so icons cannot be taken. Clicks on
     * air, on items without meta, or in a non-chest inventory such as the player's own are
     * ignored.
     */
    @EventHandler
    public void invClick(InventoryClickEvent e) {
        if(e.getInventory().getTitle().contains(PlayerPoints_Hook.IIiiiiIIiI(""))) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null) return;
            if(e.getCurrentItem().getTypeId() == 0) return;
            if(!(e.getCurrentItem().hasItemMeta()))  return;
            if(e.getClickedInventory().getType() != InventoryType.CHEST) return;
            Player p = ((Player) e.getWhoClicked());
            if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith(TintaCoin_Hook.IIiiiiIIiI(""))) {
                // Price and chest number come from the maps filled by confirmaCompra when this
                // screen was opened.
                Double preco = comprando.get(p.getName());
                Integer quantidade = hquantidade.get(p.getName());
                if(JH_Shop) {
                    if((JH_Shop_Hook.getCash(p.getName()) < preco)) {
                        p.sendMessage(getMessage(PlayerPoints_Hook.IIiiiiIIiI("")).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""),String.valueOf(preco)));
                        p.closeInventory();
                        return;
                    }
                    JH_Shop_Hook.removeCash(p.getName(), preco);
                }
                else if(TintaCoinV2) {
                    // The TintaCoin and PlayerPoints checks compare against the truncated price;
                    // for example, a price of 150.75 is checked as 150, while the full double is
                    // passed to the removal call.
                    if((TintaCoin_Hook.getCoin(p.getName()) < preco.intValue())) {
                        p.sendMessage(getMessage(PlayerPoints_Hook.IIiiiiIIiI("")).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""),String.valueOf(preco.intValue())));
                        p.closeInventory();
                        return;
                    }
                    TintaCoin_Hook.removeCoin(p.getName(), preco);
                }
                else if(PlayerPoints) {
                    if((PlayerPoints_Hook.getPoints(p.getName()) < preco.intValue())) {
                        p.sendMessage(getMessage(PlayerPoints_Hook.IIiiiiIIiI("")).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""),String.valueOf(preco.intValue())));
                        p.closeInventory();
                        return;
                    }
                    PlayerPoints_Hook.removePoints(p.getName(), preco);
                }
                else {
                    if((this.money().getBalance(p.getName()) < preco)) {
                        p.sendMessage(getMessage(PlayerPoints_Hook.IIiiiiIIiI("")).replaceAll(TintaCoin_Hook.IIiiiiIIiI(""),String.valueOf(preco)));
                        p.closeInventory();
                        return;
                    }
                    this.money().withdrawPlayer(p.getName(), preco);
                }
                // Chests are added only after the charge has succeeded. The player is then made to
                // send a chat line.
                buyBau(p,quantidade);
                p.chat(PlayerPoints_Hook.IIiiiiIIiI(""));
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith(TintaCoin_Hook.IIiiiiIIiI(""))) {
                p.chat(PlayerPoints_Hook.IIiiiiIIiI(""));
                return;
            }
        }
        else if(e.getInventory().getTitle().equalsIgnoreCase(TintaCoin_Hook.IIiiiiIIiI(""))) {
            e.setCancelled(true);
            if(e.getCurrentItem() == null) return;
            if(e.getCurrentItem().getTypeId() == 0) return;
            if(!(e.getCurrentItem().hasItemMeta()))  return;
            if(e.getClickedInventory().getType() != InventoryType.CHEST) return;
            Player p = ((Player) e.getWhoClicked());
            if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith(PlayerPoints_Hook.IIiiiiIIiI(""))) {
                p.chat(TintaCoin_Hook.IIiiiiIIiI("") + e.getCurrentItem().getItemMeta().getDisplayName().replaceAll(PlayerPoints_Hook.IIiiiiIIiI(""), ""));
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith(TintaCoin_Hook.IIiiiiIIiI("")))
                confirmaCompra(p,e.getSlot()-9);
            if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith(PlayerPoints_Hook.IIiiiiIIiI("")))
                e.getWhoClicked().closeInventory();
        }
    }
    /**
     * Looks up the config string at a fixed prefix plus msg and converts & color codes.
     */
    private String getMessage(String msg)
    {
        return ChatColor.translateAlternateColorCodes('&', this.getConfig().getString(TintaCoin_Hook.IIiiiiIIiI("") + msg));
    }
    /**
     * On a new thread, fetches a page and compares the second piece after a split with this
     * plugin's version, ignoring case. Any parse failure sets lasted to false, and a severe log
     * line follows when it is not latest. A network failure only prints the stack trace and leaves
     * lasted unchanged.
     */
    private void checkUpdate() {
        new Thread(()-> {
            try {
                String page = getURLString(PlayerPoints_Hook.IIiiiiIIiI("") + getInstace().getDescription().getName() + TintaCoin_Hook.IIiiiiIIiI(""));
                try {

                    lasted = (page.split(PlayerPoints_Hook.IIiiiiIIiI(""))[1].equalsIgnoreCase(getInstace().getDescription().getVersion()));

                } catch (Exception f) {
                    lasted = false;
                }

                if(lasted)
                    return;
                Bukkit.getLogger().severe(TintaCoin_Hook.IIiiiiIIiI("") + getInstace().getDescription().getName() + PlayerPoints_Hook.IIiiiiIIiI("") + getInstace().getDescription().getName() + TintaCoin_Hook.IIiiiiIIiI(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
    /**
     * Opens the confirmation screen when a config flag allows buying. The price is the number of
     * chests between the current count and the target, times the unit price; for example, owning
     * 2, picking chest 5 at 1000 each gives 3 × 1000 = 3000.
     */
    private void confirmaCompra(Player p, Integer compra) {
        if(!this.getConfig().getBoolean(TintaCoin_Hook.IIiiiiIIiI("")))
            return;
        Inventory c = Bukkit.createInventory(null,36, PlayerPoints_Hook.IIiiiiIIiI("") + compra);
        comprando.put(p.getName(),(((double)compra-this.getBauCount(p)) * this.getConfig().getDouble(TintaCoin_Hook.IIiiiiIIiI(""))));
        hquantidade.put(p.getName(),compra);
        List<String> lore = new ArrayList<>();
        // Buying exactly the next chest shows a single number; otherwise the lore shows the range
        // from the current count plus one up to compra.
        if(compra == this.getBauCount(p)+1)
            lore.add(PlayerPoints_Hook.IIiiiiIIiI("") + compra);
        else
            lore.add(TintaCoin_Hook.IIiiiiIIiI("") + (this.getBauCount(p)+1) + PlayerPoints_Hook.IIiiiiIIiI("")+compra);
        // Each configured lore line has its placeholder replaced with the formatted price, and
        // that formatted text gets one more string replacement.
        for(String s:this.getConfig().getStringList(TintaCoin_Hook.IIiiiiIIiI("")))
            lore.add(ChatColor.translateAlternateColorCodes('&',s).replaceAll(PlayerPoints_Hook.IIiiiiIIiI(""), String.format(TintaCoin_Hook.IIiiiiIIiI(""),(((double)compra-this.getBauCount(p)) * this.getConfig().getDouble(PlayerPoints_Hook.IIiiiiIIiI("")))).replace(TintaCoin_Hook.IIiiiiIIiI(""), PlayerPoints_Hook.IIiiiiIIiI(""))));
        // Slot 13 holds the configured item, so its material string may use the data-value syntax
        // that makeItem parses.
        c.setItem(13, makeItem(this.getConfig().getString(TintaCoin_Hook.IIiiiiIIiI("")),1,ChatColor.translateAlternateColorCodes('&',this.getConfig().getString(PlayerPoints_Hook.IIiiiiIIiI(""))),lore,null));
        c.setItem(20, makeItem(TintaCoin_Hook.IIiiiiIIiI(""),1,PlayerPoints_Hook.IIiiiiIIiI(""),null, null));
        c.setItem(24, makeItem(TintaCoin_Hook.IIiiiiIIiI(""),1,PlayerPoints_Hook.IIiiiiIIiI(""),null, null));
        p.openInventory(c);
    }
    public static Main getInstace() {
        return instance;
    }
    /**
     * Sets instance first because checkUpdate and the join listener read it through getInstace.
     * Two config keys are defaulted to false and saved when unset. Each optional currency plugin
     * enables its backend flag only if it is present and its config flag is on; PlayerPoints
     * additionally needs hookPlayerPoints to succeed.
     */
    public void onEnable() {
        instance = this;
        if(!new File(this.getDataFolder(),TintaCoin_Hook.IIiiiiIIiI("")).exists())
            this.saveResource(PlayerPoints_Hook.IIiiiiIIiI(""), false);

        prefix = getMessage(TintaCoin_Hook.IIiiiiIIiI(""));
        if(!this.getConfig().isSet(PlayerPoints_Hook.IIiiiiIIiI("")))
        {
            this.getConfig().set(TintaCoin_Hook.IIiiiiIIiI(""), false);
            this.saveConfig();
        }
        if(!this.getConfig().isSet(PlayerPoints_Hook.IIiiiiIIiI("")))
        {
            this.getConfig().set(TintaCoin_Hook.IIiiiiIIiI(""), false);
            this.saveConfig();
        }
        if(Bukkit.getPluginManager().getPlugin(PlayerPoints_Hook.IIiiiiIIiI("")) == null)
            Bukkit.getLogger().warning(TintaCoin_Hook.IIiiiiIIiI(""));
        else {
            Bukkit.getLogger().info(PlayerPoints_Hook.IIiiiiIIiI(""));
            if(this.getConfig().getBoolean(TintaCoin_Hook.IIiiiiIIiI("")))
                JH_Shop = true;
        }

        if(Bukkit.getPluginManager().getPlugin(PlayerPoints_Hook.IIiiiiIIiI("")) == null)
            Bukkit.getLogger().warning(TintaCoin_Hook.IIiiiiIIiI(""));
        else {
            Bukkit.getLogger().info(PlayerPoints_Hook.IIiiiiIIiI(""));
            if(this.getConfig().getBoolean(TintaCoin_Hook.IIiiiiIIiI("")))
                TintaCoinV2 = true;
        }
        Plugin hk = Bukkit.getPluginManager().getPlugin(PlayerPoints_Hook.IIiiiiIIiI(""));
        if(hk == null)
            Bukkit.getLogger().warning(TintaCoin_Hook.IIiiiiIIiI(""));
        else {
            if(PlayerPoints_Hook.hookPlayerPoints(hk)) {
                Bukkit.getLogger().info(PlayerPoints_Hook.IIiiiiIIiI(""));
                if(this.getConfig().getBoolean(TintaCoin_Hook.IIiiiiIIiI("")))
                    PlayerPoints = true;
            }
            else
                Bukkit.getLogger().info(PlayerPoints_Hook.IIiiiiIIiI(""));
        }
        // Without this plugin the whole plugin disables itself and returns before any listener is
        // registered or any chests are loaded.
        if(Bukkit.getPluginManager().getPlugin(TintaCoin_Hook.IIiiiiIIiI("")) == null) {
            Bukkit.getLogger().severe(PlayerPoints_Hook.IIiiiiIIiI(""));
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        Bukkit.getLogger().info(TintaCoin_Hook.IIiiiiIIiI(""));
        this.setupEconomy();
        Bukkit.getLogger().info(PlayerPoints_Hook.IIiiiiIIiI(""));
        checkUpdate();
        this.getServer().getPluginManager().registerEvents(this, this);
        // Loads chests for players already online when the plugin is enabled while the server is
        // running; failures are skipped player by player.
        for(Player p:Bukkit.getOnlinePlayers()) {
            try {
                this.loadChests(p.getUniqueId().toString());
            }
            catch(Exception e) {

            }
        }
    }

    /**
     * For players with a permission, when the version is not latest, sends a message 70 ticks
     * later (3.5 seconds at 20 ticks per second), which gives the asynchronous update check time
     * to finish.
     */
    @EventHandler(priority= EventPriority.HIGHEST)
    public void onJoinUpdate(PlayerJoinEvent e){
        if(e.getPlayer().hasPermission(PlayerPoints_Hook.IIiiiiIIiI(""))){
            if(!isLasted()){
                new BukkitRunnable(){
                    @Override
                    public void run(){
                        e.getPlayer().sendMessage(PlayerPoints_Hook.IIiiiiIIiI("") + getInstace().getDescription().getName() + PlayerPoints_Hook.IIiiiiIIiI("")+getInstace().getDescription().getName()+ PlayerPoints_Hook.IIiiiiIIiI(""));
                    }
                }.runTaskLater(this,70);

            }
        }
    }

}
