// Stand-in for Minecraft's KeyMapping; a key of -1 is unbound.
package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;

public class KeyMapping {
    public final String name;
    public int key;
    public final Category category;
    /**
     * The game sets this from input; here only callers set it.
     */
    public boolean down;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean isDown() { return down; }
    public boolean matches(KeyEvent event) { return key != -1 && event.key() == key; }
    @Override public String toString() { return name + " [" + category + ", key " + key + "]"; }

    public enum Category { DEBUG }
}
