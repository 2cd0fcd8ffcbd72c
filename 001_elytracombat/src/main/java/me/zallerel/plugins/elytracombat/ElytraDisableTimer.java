package me.zallerel.plugins.elytracombat;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ElytraDisableTimer extends BukkitRunnable
{
    private final Player player;
    private int time = 0;

    public ElytraDisableTimer(Player player, int time, Main main)
    {
        this.player = player;
        this.time = time;
        // Starts after one tick and repeats every tick, so time counts ticks.
        this.runTaskTimer(main, 1, 1);
    }

    //Each tick, count down and stop the player from gliding
    @Override
    public void run()
    {
        // On the tick time reaches zero or below, gliding is still cleared once more.
        time--;
        if(time <= 0)
        {
            cancel();
        }
        if(player.isGliding())
        {
            player.setGliding(false);
        }
    }
}
