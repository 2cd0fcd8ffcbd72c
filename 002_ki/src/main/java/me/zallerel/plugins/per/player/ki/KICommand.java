/*
 * Handles /ki: an operator sets whether an online player keeps items and XP on death, stored as a
 * boolean under players.<uuid> in the plugin's config. Each change is written to config.yml at
 * once. The constructor registers this object as the ki command's executor, so the command must
 * already be known to the plugin.
 */
package me.zallerel.plugins.per.player.ki;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class KICommand implements CommandExecutor {
    private final PerPlayerKI plugin;

    //run /ki with this executor
    public KICommand(PerPlayerKI plugin) {
        this.plugin = plugin;
        plugin.getCommand("ki").setExecutor(this);
    }

    //an operator sets whether an online player keeps their items and XP
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!sender.isOp()) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
        } else if(args.length < 2) {
            sender.sendMessage(ChatColor.RED + "Usage: /ki <player> <true|false>");
        } else {
            // Only online players are found, and Bukkit may also match a name prefix, so a short
            // name can pick another player.
            Player player = plugin.getServer().getPlayer(args[0]);
            if(player == null) {
                sender.sendMessage(ChatColor.RED + args[0] + " is not online!");
            } else if(args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("false")) {
                boolean keep = Boolean.parseBoolean(args[1]); //ignores letter case
                FileConfiguration config = plugin.getConfig();
                // Overwrites any earlier value, so the last /ki for a player wins.
                config.set("players." + player.getUniqueId(), keep);
                try {
                    config.save(new File(plugin.getDataFolder(), "config.yml"));
                } catch (IOException e) { }
                sender.sendMessage(ChatColor.GREEN + player.getName() + (keep ? " will now keep" : " will no longer keep") + " their items and XP!");
            } else {
                sender.sendMessage(ChatColor.RED + "Please enter true or false!");
            }
        }
        // Always true, so Bukkit never adds the usage text from plugin.yml; each branch sends its
        // own message.
        return true;
    }
}
