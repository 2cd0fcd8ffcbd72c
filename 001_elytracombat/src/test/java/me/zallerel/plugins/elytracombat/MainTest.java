/*
 * Drives the plugin through the stub Server with script lines and checks that a hit blocks gliding
 * for a cooldown, that settings commands decide which hits count, that commands check permission
 * and input and save to config.yml, and that a player's own timer replaces the cooldown. Each test
 * builds a fresh Server in a temporary folder, so no saved config carries over between tests. A
 * "wait" of n seconds runs 20·n ticks.
 */
package me.zallerel.plugins.elytracombat;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;
    private Main main;

    @Before
    public void start() throws Exception
    {
        server = new Server(folder.getRoot());
        main = (Main) server.load(Main.class.getClassLoader());
    }

    /**
     * Asks to glide, then runs one tick so a plugin task can undo the glide before the state is
     * read.
     */
    private boolean glides(String name) throws Exception
    {
        server.run("glide " + name);
        return server.getPlayer(name).isGliding();
    }

    @Test
    public void hitPlayerCannotGlideUntilCooldownPasses() throws Exception
    {
        server.run("hit Alice Bob");
        assertFalse(glides("Bob"));
        server.run("wait 9");
        server.run("hit Alice Bob");
        // Over eighteen seconds have passed since the first hit, so Bob still being blocked shows
        // the second hit restarted the cooldown.
        server.run("wait 9");
        assertFalse(glides("Bob"));
        // The glide succeeds only once ten seconds have passed since the second hit.
        server.run("wait 1");
        assertTrue(glides("Bob"));
    }

    @Test
    public void settingsDecideWhichHitsCount() throws Exception
    {
        server.run("hit ZOMBIE Bob");
        assertTrue(glides("Bob"));
        // Mob hits block gliding only after /ecmobs true, and /ecenable false then stops player
        // hits from blocking too.
        server.run("/ecmobs true");
        server.run("hit ZOMBIE Bob");
        assertFalse(glides("Bob"));
        server.run("/ecenable false");
        server.run("hit Alice Carol");
        assertTrue(glides("Carol"));
    }

    @Test
    public void commandsCheckPermissionAndInputThenSave() throws Exception
    {
        // Dana holds only the all-commands node and is not an operator, while Bob holds no
        // permission at all.
        Player dana = new Player("Dana") {
            @Override
            public boolean hasPermission(String node) { return node.equals(Permissions.Commands.ALL_COMMANDS); }
        };
        for(String line : new String[] {"ectime 5", "ecenable false", "ecmobs true", "ectime", "ectime x", "ecenable", "ecmobs maybe"})
        {
            server.run("Bob /" + line);
            server.dispatchCommand(dana, line);
        }
        assertEquals(Collections.nCopies(7, "\u00a7cYou do not have permission to use this command!"), server.getPlayer("Bob").messages);
        // The first three lines succeed, and the last four, with a missing or bad value, each give
        // Dana one red error.
        assertEquals(4, dana.messages.stream().filter(message -> message.startsWith("\u00a7c")).count());
        FileConfiguration saved = new FileConfiguration(new File(folder.getRoot(), "ElytraCombat/config.yml"));
        assertEquals(5, saved.getInt("ectime"));
        assertFalse(saved.getBoolean("ecenabled", true));
        assertTrue(saved.getBoolean("ecmobs"));
    }

    @Test
    public void playerTimerSetsOwnCooldownAndMessage() throws Exception
    {
        // Only Bob gets a two-second timer, so after two seconds he glides while Carol is still on
        // the normal cooldown.
        main.getConfig().set("player_timers." + new Player("Bob").getUniqueId(), 2);
        server.run("hit Alice Bob");
        server.run("hit Alice Carol");
        assertEquals("\u00a7aElytra disabled for 2 seconds!", server.getPlayer("Bob").messages.get(0));
        server.run("wait 2");
        assertTrue(glides("Bob"));
        assertFalse(glides("Carol"));
    }

    @Test
    public void zeroCooldownEnds() throws Exception
    {
        // Even a zero cooldown must end: Carol can glide right after the hit.
        server.run("/ectime 0");
        server.run("hit Alice Carol");
        server.tick(1);
        assertTrue(glides("Carol"));
    }
}
