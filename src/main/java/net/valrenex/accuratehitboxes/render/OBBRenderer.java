/*
 * Draws each model box of every OBBHolder entity in the loaded level as a green wireframe through
 * the Gizmos debug backend, only while ModKeybinds.showHitboxes is set. emitGizmos picks the
 * entities and reads their box lists; renderOBBGizmo turns one box's eight stored corners into
 * twelve edge lines.
 */
package net.valrenex.accuratehitboxes.render;

import java.util.List;

import net.valrenex.accuratehitboxes.config.ModKeybinds;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.debug.DebugRenderer;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.util.ARGB;
import net.minecraft.util.debug.DebugValueAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OBBRenderer implements DebugRenderer.SimpleDebugRenderer {
    private static final Logger LOGGER = LoggerFactory.getLogger("AccurateHitboxes/" + OBBRenderer.class);

    @Override
    public void emitGizmos(double camX, double camY, double camZ, DebugValueAccess debugValues, Frustum frustum, float partialTicks) {
        if (!ModKeybinds.showHitboxes) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        for (Entity entity : mc.level.entitiesForRendering()) {
            if (entity instanceof OBBHolder holder) {
                // Skip only the first-person camera entity whose box is out of view
                if (frustum.isVisible(entity.getBoundingBox()) || entity != mc.getCameraEntity() || mc.options.getCameraType() != CameraType.FIRST_PERSON) {
                    List<ModelOBB> obbs = holder.accurate_hitboxes$getModelOBBs();
                    // A holder whose list is null or empty draws nothing.
                    if (obbs != null && !obbs.isEmpty()) {
                        for (ModelOBB obb : obbs) {
                            // Opaque green: alpha 255, red 0, green 255, blue 0.
                            int color = ARGB.color(255, 0, 255, 0);
                            renderOBBGizmo(obb, color);
                        }
                    }
                }
            }
        }
    }

    private void renderOBBGizmo(ModelOBB obb, int color) {
        Vec3[] corners = obb.getWorldCorners();
        // The lines index corners up to 7, so a shorter array is skipped.
        if (corners.length < 8) return;

        // Combined wireframe lines for the "Gizmos" backend
        // Min Z face
        Gizmos.line(corners[0], corners[1], color);
        Gizmos.line(corners[1], corners[2], color);
        Gizmos.line(corners[2], corners[3], color);
        Gizmos.line(corners[3], corners[0], color);

        // Max Z face
        Gizmos.line(corners[4], corners[5], color);
        Gizmos.line(corners[5], corners[6], color);
        Gizmos.line(corners[6], corners[7], color);
        Gizmos.line(corners[7], corners[4], color);

        // Edges connecting the two faces
        Gizmos.line(corners[0], corners[4], color);
        Gizmos.line(corners[1], corners[5], color);
        Gizmos.line(corners[2], corners[6], color);
        Gizmos.line(corners[3], corners[7], color);
    }
}
