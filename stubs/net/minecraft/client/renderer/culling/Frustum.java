// Stand-in for Minecraft's Frustum: the region in view, as a box.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public record Frustum(AABB area) {
    public boolean isVisible(AABB box) { return area.intersects(box); }
}
