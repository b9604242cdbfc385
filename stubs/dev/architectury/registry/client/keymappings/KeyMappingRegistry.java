// Stand-in for Architectury's KeyMappingRegistry: adds the mapping to the game's key mappings.
package dev.architectury.registry.client.keymappings;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class KeyMappingRegistry {
    public static void register(KeyMapping mapping) { Minecraft.getInstance().options.keyMappings.add(mapping); }
}
