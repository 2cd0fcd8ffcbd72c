/*
 * Checks PerPlayerKI on the stub server: /ki from the console or an operator sets per-player
 * keeping, and a death then keeps both items and XP or neither. The keeps helper fires a death
 * with one dirt drop and 7 XP.
 */
package me.zallerel.plugins.per.player.ki;

import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PerPlayerKITest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private boolean keeps(Server server, String name) throws Exception {
        PlayerDeathEvent event = new PlayerDeathEvent(server.join(name), new ArrayList<>(List.of("dirt")), 7);
        server.getPluginManager().callEvent(event);
        assertEquals(event.getKeepInventory(), event.getKeepLevel());
        // Keeping must go with an emptied drop list and zero dropped XP, and not keeping must
        // leave the drops.
        assertEquals(event.getKeepLevel(), event.getDrops().isEmpty() && event.getDroppedExp() == 0);
        return event.getKeepInventory();
    }

    @Test
    public void onlyAnOperatorsKiDecidesWhoKeepsItemsAndXP() throws Exception {
        Server server = new Server(folder.getRoot());
        server.load(PerPlayerKI.class.getClassLoader());
        Player op = new Player("Op") {
            @Override
            public boolean isOp() { return true; }
        };
        server.join("Bob");
        // TRUE in capitals still counts.
        server.run("/ki Bob TRUE");
        assertTrue(keeps(server, "Bob"));
        // Carol was never set, so by default she loses her items.
        assertFalse(keeps(server, "Carol"));
        // None of these three changes Bob's setting: Bob is no operator, Nobody is offline and
        // maybe is not a boolean.
        server.run("Bob /ki Bob false");
        server.dispatchCommand(op, "ki Nobody false");
        server.dispatchCommand(op, "ki Bob maybe");
        assertTrue(keeps(server, "Bob"));
        assertEquals(List.of("\u00a7cYou do not have permission to use this command!"), server.getPlayer("Bob").messages);
        assertEquals(List.of("\u00a7cNobody is not online!", "\u00a7cPlease enter true or false!"), op.messages);
        server.run("/ki Bob false");
        assertFalse(keeps(server, "Bob"));
    }
}
