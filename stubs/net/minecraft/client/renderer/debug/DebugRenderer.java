// Stand-in for Minecraft's DebugRenderer: the debug renderers that emit gizmos each frame.
package net.minecraft.client.renderer.debug;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.util.debug.DebugValueAccess;

public class DebugRenderer {
    private final List<SimpleDebugRenderer> renderers = new ArrayList<>();

    /**
     * Only clears; the game's refresh also re-adds each enabled renderer.
     */
    public void refreshRendererList() { renderers.clear(); }

    public void emitGizmos(Frustum frustum, double camX, double camY, double camZ, float partialTicks) {
        for (SimpleDebugRenderer renderer : renderers) renderer.emitGizmos(camX, camY, camZ, null, frustum, partialTicks);
    }

    public interface SimpleDebugRenderer {
        void emitGizmos(double camX, double camY, double camZ, DebugValueAccess debugValues, Frustum frustum, float partialTicks);
    }
}
