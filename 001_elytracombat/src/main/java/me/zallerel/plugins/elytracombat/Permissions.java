/*
 * Holds the permission node strings that Main.onCommand checks; ALL_COMMANDS works as an
 * alternative to each specific node.
 */
package me.zallerel.plugins.elytracombat;

public class Permissions {
    public static class Commands {
        public static final String SET_TIME = "ec.commands.set_timer";
        public static final String SET_MOBS = "ec.commands.set_mobs";
        public static final String ENABLE = "ec.commands.set_enable";
        public static final String ALL_COMMANDS = "ec.commands.all";
    }
}
