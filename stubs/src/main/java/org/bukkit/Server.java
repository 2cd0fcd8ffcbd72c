// Stand-in for a Minecraft server: loads plugin jars and runs console lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * A class that is also the console sender here, while in Bukkit Server is an interface and the
 * console is a separate sender.
 */
public class Server implements CommandSender {
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();

    public Server(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

    public void sendMessage(String message) { System.out.println(message); }

    public boolean isOp() { return true; }

    public boolean hasPermission(String node) { return true; }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Exact name only, null when absent; Bukkit's getPlayer also matches a case-insensitive name
     * prefix.
     */
    public Player getPlayer(String name) { return players.get(name); }

    public Player join(String name) { return players.computeIfAbsent(name, Player::new); }

    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put((String) name, new Command(plugin));
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        // An unknown command name throws here and no plugin.yml permission is checked, while
        // Bukkit's dispatchCommand returns false.
        commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tasks.removeIf(task -> !task.tick());
    }

    public void run(String line) throws Exception {
        String[] words = line.split(" ");
        if (line.startsWith("/")) {
            dispatchCommand(this, line.substring(1));
        } else if (words[1].startsWith("/")) {
            dispatchCommand(join(words[0]), line.substring(words[0].length() + 2));
        } else if (words[0].equals("hit")) {
            Entity damager = words[1].matches("[A-Z_]+") ? () -> EntityType.valueOf(words[1]) : join(words[1]);
            pluginManager.callEvent(new EntityDamageByEntityEvent(damager, join(words[2])));
        } else if (words[0].equals("glide")) {
            Player player = join(words[1]);
            player.setGliding(true);
            tick(1);
            System.out.println(words[1] + (player.isGliding() ? " is gliding" : " cannot glide"));
        } else if (words[0].equals("wait")) {
            tick(20 * Integer.parseInt(words[1]));
        } else if (words[0].equals("die")) {
            PlayerDeathEvent event = new PlayerDeathEvent(join(words[1]), new ArrayList<>(Arrays.asList(words).subList(3, words.length)), Integer.parseInt(words[2]));
            pluginManager.callEvent(event);
            System.out.println(words[1] + " keeps items: " + event.getKeepInventory() + ", XP: " + event.getKeepLevel() + ", drops " + event.getDrops() + " and " + event.getDroppedExp() + " XP");
        }
    }

    public static void main(String[] jars) throws Exception {
        Server server = new Server(new File("plugins"));
        for (String jar : jars) server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.run(line);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        for (JavaPlugin plugin : server.plugins) plugin.onDisable();
    }
}
