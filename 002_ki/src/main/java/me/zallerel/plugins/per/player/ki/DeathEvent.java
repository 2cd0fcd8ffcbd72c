package me.zallerel.plugins.per.player.ki;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener {
    private final PerPlayerKI plugin;

    //register this listener
    public DeathEvent(PerPlayerKI plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Only players whose UUID is set to true under the "players" config key keep items and XP; a
     * missing entry counts as false.
     */
    @EventHandler
    public void playerDies(PlayerDeathEvent e) {

        //if the player who died is set to keep their inventory
        if(plugin.getConfig().getBoolean("players."+e.getEntity().getUniqueId(), false)) {
            e.setKeepLevel(true); //keep their XP
            e.setKeepInventory(true); //keep their inventory
            e.getDrops().clear(); //so nothing kept is also dropped
            e.setDroppedExp(0);
        }
    }
}
