// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private boolean gliding;

    public Player(String name) { this.name = name; }

    /**
     * Derived from the name alone, so one name always gives one UUID.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public String getName() { return name; }

    public EntityType getType() { return EntityType.PLAYER; }

    public boolean isGliding() { return gliding; }

    public void setGliding(boolean gliding) { this.gliding = gliding; }

    public boolean isOp() { return false; }

    /**
     * Always false here, whatever the node; Bukkit checks the player's permissions.
     */
    public boolean hasPermission(String node) { return false; }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }
}
