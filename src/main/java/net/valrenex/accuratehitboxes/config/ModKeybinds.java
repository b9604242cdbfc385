package net.valrenex.accuratehitboxes.config;

import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModKeybinds {
    private static final Logger LOGGER = LoggerFactory.getLogger("AccurateHitboxes/" + ModKeybinds.class);

    public static final String SHOW_HITBOXES_KEY_NAME = "Show Accurate Hitboxes";
    /**
     * GLFW's unknown key leaves the toggle unbound, so it works only through F3+B until the player
     * assigns a key.
     */
    public static final KeyMapping SHOW_HITBOXES_KEY = new KeyMapping(
            SHOW_HITBOXES_KEY_NAME, // The name shown in the Controls screen
            GLFW.GLFW_KEY_UNKNOWN,
            KeyMapping.Category.DEBUG // sets keybind under debug section
    );

    /**
     * Shared toggle flipped by both the vanilla hitbox key and the custom key. It starts off.
     */
    public static boolean showHitboxes = false;

    public static void registerKeybinds() {
        LOGGER.info("Registering Keybinds");
        KeyMappingRegistry.register(SHOW_HITBOXES_KEY);
    }
}
