// Stand-in for Minecraft's Options: the key mappings and the camera type.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyDebugModifier = new KeyMapping("key.debug.modifier", GLFW.GLFW_KEY_F3, KeyMapping.Category.DEBUG);
    public final KeyMapping keyDebugShowHitboxes = new KeyMapping("key.debug.showHitboxes", GLFW.GLFW_KEY_B, KeyMapping.Category.DEBUG);
    /**
     * Holds one mapping here; the game's holds every mapping.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyDebugShowHitboxes));
    public CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() { return cameraType; }
}
