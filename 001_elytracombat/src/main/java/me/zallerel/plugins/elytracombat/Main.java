/*
 * Shortens combat gliding: when a player is hit, a per-player ElytraDisableTimer is started that
 * forces gliding off every tick for a configured number of seconds. Damage events flow from
 * playerDamageByEntity into setPlayerTimer, which keeps at most one timer per player UUID in the
 * timers map and takes its length from getPlayerCooldown. The keys ecenabled, ecmobs, ectime and
 * player_timers live in the plugin config. The ectime, ecenable and ecmobs commands change that
 * config in memory and then write it to config.yml, so new hits use the new values at once.
 */
package me.zallerel.plugins.elytracombat;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and its own event listener; onEnable registers this same instance so the
 * damage handler gets called.
 */
public class Main extends JavaPlugin implements Listener
{
    //Make the hashmap
    HashMap<UUID, ElytraDisableTimer> timers = new HashMap<>();

    //When Player Damaged by Entity
    @EventHandler
    public void playerDamageByEntity(EntityDamageByEntityEvent event)
    {
        //Ignore if ElytraCombat is disabled
        if(!getConfig().getBoolean("ecenabled")) { return; }
        //If Mob or player, and if damaged entity is a player, do rest of the code
        if((event.getDamager().getType() == EntityType.PLAYER || getConfig().getBoolean("ecmobs")) && event.getEntity().getType() == EntityType.PLAYER)
        {
            // The cast holds because the victim's type was just checked to be PLAYER; the damager
            // is used only for its type.
            setPlayerTimer((Player) event.getEntity());
        }
    }

    //Set player timers
    public void setPlayerTimer(Player player)
    {
        //If player is in list, reset timer
        if(timers.containsKey(player.getUniqueId()))
        {
            //Cancel old timer
            try
            {
                // Stopping the running timer before replacing it keeps one countdown per player,
                // so a new hit restarts the full cooldown instead of leaving a second task running
                // beside the old one.
                timers.get(player.getUniqueId()).cancel();
                //Tell the player
                player.sendMessage(ChatColor.GREEN + "Elytra disabled for " + getPlayerCooldown(player) + " seconds!");
            }
            catch (Exception e) { }

            //Set cooldown
            timers.put(player.getUniqueId(), new ElytraDisableTimer(player, getPlayerCooldown(player) * 20, this));
        }
        //If player is not in list, add cooldown
        else
        {
            //Set Cooldown
            timers.put(player.getUniqueId(), new ElytraDisableTimer(player, getPlayerCooldown(player) * 20, this));
            //Tell Player
            player.sendMessage(ChatColor.GREEN + "Elytra disabled for " + getPlayerCooldown(player) + " seconds!");
        }
    }

    //Get the player cooldown
    public int getPlayerCooldown(Player player)
    {
        FileConfiguration config = getConfig();
        // The global ectime value in seconds is the default, and a player_timers entry keyed by
        // the player's UUID overrides it. For example, ectime 10 with player_timers.<uuid> 3 gives
        // 3 seconds, which setPlayerTimer turns into 60 ticks.
        int time = config.getInt("ectime");
        if(config.contains("player_timers." + player.getUniqueId()))
        {
            time = config.getInt("player_timers." + player.getUniqueId());
        }
        //Return Value
        return time;
    }

    //When Command Run
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        //Ignore permissions if OP
        boolean ignore = sender.isOp();

        //If "/ectime"
        if (label.equalsIgnoreCase("ectime")) {
            // Operators skip this check; everyone else needs either the specific set-time node or
            // the all-commands node.
            if(!ignore && !sender.hasPermission(Permissions.Commands.SET_TIME) && !sender.hasPermission(Permissions.Commands.ALL_COMMANDS)) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
            } else if (args.length > 0) {
                FileConfiguration config = getConfig();
                //Check if valid integer
                try {
                    // This parse only validates the argument; any whole number is accepted. A
                    // value of 0 or below gives a timer that cancels on its first tick after
                    // clearing gliding once.
                    Integer.parseInt(args[0]);
                }
                catch (Exception e)
                {
                    sender.sendMessage(ChatColor.RED + "Invalid time! Please enter a whole number!");
                    return true;
                }
                //If integer is valid
                config.set("ectime", Integer.parseInt(args[0]));
                try {
                    // The in-memory config is already updated, so getPlayerCooldown sees the new
                    // time on the next hit. Saving writes it to config.yml so it persists. On
                    // success no confirmation message is sent.
                    config.save(new File(getDataFolder(), "config.yml"));
                } catch (IOException e) { }
            } else {
                sender.sendMessage(ChatColor.RED + "Please enter a time!");
            }
        }

        //If "/ecenable"
        if (label.equalsIgnoreCase("ecenable"))
        {
            if(!ignore && !sender.hasPermission(Permissions.Commands.ENABLE) && !sender.hasPermission(Permissions.Commands.ALL_COMMANDS)) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
            } else if(args.length > 0)
            {
                // Only the words true or false, in any letter case, change the setting; any other
                // argument leaves ecenabled as it was.
                if(args[0].equalsIgnoreCase("true"))
                {
                    FileConfiguration config = getConfig();
                    config.set("ecenabled", true);
                    try {
                        config.save(new File(getDataFolder(), "config.yml"));
                    } catch (IOException e) { }
                    sender.sendMessage(ChatColor.GREEN + "ElytraCombat has been enabled!");
                }
                else if(args[0].equalsIgnoreCase("false"))
                {
                    FileConfiguration config = getConfig();
                    config.set("ecenabled", false);
                    try {
                        config.save(new File(getDataFolder(), "config.yml"));
                    } catch (IOException e) { }
                    sender.sendMessage(ChatColor.GREEN + "ElytraCombat has been disabled!");
                }
                else
                {
                    sender.sendMessage(ChatColor.RED + "Please enter true or false!");
                }
            }
            else {
                sender.sendMessage(ChatColor.RED + "Please enter true or false!");
            }
        }

        //If "/ecmobs" is played
        if (label.equalsIgnoreCase("ecmobs"))
        {
            if(!ignore && !sender.hasPermission(Permissions.Commands.SET_MOBS) && !sender.hasPermission(Permissions.Commands.ALL_COMMANDS)) {
                sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
            } else if(args.length > 0)
            {
                // Uses the same true/false handling as ecenable; while ecmobs is true, the damage
                // handler accepts any damager type, not only players.
                if(args[0].equalsIgnoreCase("true"))
                {
                    FileConfiguration config = getConfig();
                    config.set("ecmobs", true);
                    try {
                        config.save(new File(getDataFolder(), "config.yml"));
                    } catch (IOException e) { }
                    sender.sendMessage(ChatColor.GREEN + "ElytraCombat will now disable elytra for mobs!");
                }
                else if(args[0].equalsIgnoreCase("false"))
                {
                    FileConfiguration config = getConfig();
                    config.set("ecmobs", false);
                    try {
                        config.save(new File(getDataFolder(), "config.yml"));
                    } catch (IOException e) { }
                    sender.sendMessage(ChatColor.GREEN + "ElytraCombat will no longer disable elytra for mobs!");
                }
                else
                {
                    sender.sendMessage(ChatColor.RED + "Please enter true or false!");
                }
            }
            else {
                sender.sendMessage(ChatColor.RED + "Please enter true or false!");
            }
        }
        // Returning true on every path, including unknown labels, stops Bukkit from printing the
        // command's usage text.
        return true;
    }

    /**
     * Registering this instance as a listener is what makes playerDamageByEntity fire.
     * saveDefaultConfig writes the bundled config.yml only when none exists yet, so existing
     * settings are kept.
     */
    @Override
    public void onEnable()
    {
        //Register it
        getServer().getPluginManager().registerEvents(this, this);

        //Set the commands
        getCommand("ectime").setExecutor(this);

        //Config!
        saveDefaultConfig();
    }

}
