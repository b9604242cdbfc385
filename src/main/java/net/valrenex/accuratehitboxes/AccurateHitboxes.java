package net.valrenex.accuratehitboxes;

import net.valrenex.accuratehitboxes.config.ModKeybinds;
import net.valrenex.accuratehitboxes.events.ModEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common initializer for the AccurateHitboxes mod.
 *
 * <p>This class registers the keybindings and event handlers of the mod.</p>
 */
public final class AccurateHitboxes {
    public static final String MOD_ID = "accurate_hitboxes";
    private static final Logger LOGGER = LoggerFactory.getLogger(AccurateHitboxes.class);

    /**
     * Called once at startup. It registers the custom keybind, then the key-input and command
     * handlers.
     */
    public static void init() {
        LOGGER.info("Initializing Countered's Accurate Hitboxes");
        ModKeybinds.registerKeybinds();
        ModEvents.registerEvents();
    }
}
