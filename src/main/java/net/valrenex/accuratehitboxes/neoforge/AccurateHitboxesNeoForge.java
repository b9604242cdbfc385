/*
 * Mod entry point for the accurate_hitboxes id; its constructor runs the shared AccurateHitboxes
 * initialization.
 */
package net.valrenex.accuratehitboxes.neoforge;

import net.valrenex.accuratehitboxes.AccurateHitboxes;
import net.neoforged.fml.common.Mod;

@Mod("accurate_hitboxes")
public final class AccurateHitboxesNeoForge {
    public AccurateHitboxesNeoForge() {
        AccurateHitboxes.init();
    }
}
