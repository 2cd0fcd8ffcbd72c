package me.zallerel.plugins.per.player.ki;

import org.bukkit.plugin.java.JavaPlugin;

public class PerPlayerKI extends JavaPlugin {

    /**
     * Creating DeathEvent registers it with the plugin manager, so the new instance need not be
     * stored.
     */
    @Override
    public void onEnable() {
        //Fired when the server enables the plugin
        new DeathEvent(this);
        new KICommand(this);

        getLogger().info("PerPlayerKI is enabled!");
    }

    @Override
    public void onDisable() {
        //Fired when the server disables the plugin
        getLogger().info("PerPlayerKI is disabled!");
    }
}
