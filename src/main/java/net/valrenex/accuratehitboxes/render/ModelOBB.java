/*
 * Holds one model cube as an oriented box in world space and tests line segments against it. The
 * constructor scales the cube's pixel bounds to blocks. It transforms the eight corners by the
 * current pose matrix and offsets them by the camera position, storing them once. raycastWorld
 * rebuilds the center, unit axes and half sizes from those stored corners and runs a slab test, so
 * it and any wireframe drawing depend on the corner order set here.
 */
package net.valrenex.accuratehitboxes.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class ModelOBB {
    private final String name;
    /**
     * Corners 0 to 3 form the min-Z face and 4 to 7 the max-Z face; corner 0 is the min corner,
     * and 1, 3 and 4 are its neighbours along X, Y and Z.
     */
    private final Vec3[] worldCorners = new Vec3[8];

    public ModelOBB(String name, ModelPart.Cube cube, PoseStack poseStack, Vec3 cameraPos) {
        this.name = name;
        // Corners are fixed from the pose at construction time; later changes to the pose stack do
        // not move them.
        calculateWorldCorners(cube, poseStack.last().pose(), cameraPos);
    }

    private void calculateWorldCorners(ModelPart.Cube cube, Matrix4f poseMatrix, Vec3 cameraPos) {
        // Cube bounds are in model pixels; convert to blocks
        float minX = cube.minX / 16.0f;
        float minY = cube.minY / 16.0f;
        float minZ = cube.minZ / 16.0f;
        float maxX = cube.maxX / 16.0f;
        float maxY = cube.maxY / 16.0f;
        float maxZ = cube.maxZ / 16.0f;

        Vector3f[] localCorners = {
                new Vector3f(minX, minY, minZ), new Vector3f(maxX, minY, minZ),
                new Vector3f(maxX, maxY, minZ), new Vector3f(minX, maxY, minZ),
                new Vector3f(minX, minY, maxZ), new Vector3f(maxX, minY, maxZ),
                new Vector3f(maxX, maxY, maxZ), new Vector3f(minX, maxY, maxZ)
        };

        for (int i = 0; i < 8; i++) {
            // A w of 1 makes the matrix's translation apply to each corner.
            Vector4f vec = new Vector4f(localCorners[i], 1.0f);
            // Transform local model space to camera-relative world space
            vec.mul(poseMatrix);
            // Adding the camera position turns the camera-relative result into absolute world
            // coordinates.
            worldCorners[i] = new Vec3(vec.x() + cameraPos.x, vec.y() + cameraPos.y, vec.z() + cameraPos.z);
        }
    }

    public String getName() { return name; }
    /**
     * Returns the stored array itself, so a caller that writes into it changes this box.
     */
    public Vec3[] getWorldCorners() { return worldCorners; }

    /**
     * Tests for intersection between the segment from start to end and this OBB.
     * Based on the Slab Method for oriented boxes.
     * @return Fraction along the segment (0 to 1) if hit, or -1.0f if no hit.
     */
    public float raycastWorld(Vec3 start, Vec3 end) {
        Vector3f c0 = toVector3f(worldCorners[0]);
        Vector3f c1 = toVector3f(worldCorners[1]);
        Vector3f c3 = toVector3f(worldCorners[3]);
        Vector3f c4 = toVector3f(worldCorners[4]);

        Vector3f ux = new Vector3f(c1).sub(c0);
        float sx = ux.length();
        // A box with any edge shorter than 1e-6 blocks is never hit, which also avoids normalizing
        // a zero-length vector.
        if (sx < 1e-6f) return -1.0f;
        ux.normalize();

        Vector3f vy = new Vector3f(c3).sub(c0);
        float sy = vy.length();
        if (sy < 1e-6f) return -1.0f;
        vy.normalize();

        Vector3f wz = new Vector3f(c4).sub(c0);
        float sz = wz.length();
        if (sz < 1e-6f) return -1.0f;
        wz.normalize();

        Vector3f center = new Vector3f(c0).add(new Vector3f(ux).mul(sx * 0.5f))
                .add(new Vector3f(vy).mul(sy * 0.5f))
                .add(new Vector3f(wz).mul(sz * 0.5f));

        float hx = sx * 0.5f;
        float hy = sy * 0.5f;
        float hz = sz * 0.5f;

        // The start is expressed relative to the center along the box axes; the direction below is
        // projected unnormalized, so t stays a fraction of the segment.
        Vector3f relStart = new Vector3f((float)start.x - center.x(), (float)start.y - center.y(), (float)start.z - center.z());
        float ox = relStart.dot(ux);
        float oy = relStart.dot(vy);
        float oz = relStart.dot(wz);

        float dx = (float)(end.x - start.x);
        float dy = (float)(end.y - start.y);
        float dz = (float)(end.z - start.z);

        float lx = dx * ux.x() + dy * ux.y() + dz * ux.z();
        float ly = dx * vy.x() + dy * vy.y() + dz * vy.z();
        float lz = dx * wz.x() + dy * wz.y() + dz * wz.z();

        // Clipping starts from the whole segment, t in [0, 1], and each slab narrows it.
        float tMin = 0.0f;
        float tMax = 1.0f;

        // Slab X
        if (Math.abs(lx) < 1e-6f) {
            // A direction almost parallel to this slab cannot cross it, so the start must already
            // lie between its two planes.
            if (ox < -hx || ox > hx) return -1.0f;
        } else {
            // Example: hx = 0.25, ox = -1, lx = 2 gives t1 = 0.375 and t2 = 0.625, so the segment
            // is inside this slab for t in [0.375, 0.625].
            float t1 = (-hx - ox) / lx;
            float t2 = (hx - ox) / lx;
            tMin = Math.max(tMin, Math.min(t1, t2));
            tMax = Math.min(tMax, Math.max(t1, t2));
            if (tMax < tMin) return -1.0f;
        }

        // Slab Y
        if (Math.abs(ly) < 1e-6f) {
            if (oy < -hy || oy > hy) return -1.0f;
        } else {
            float t1 = (-hy - oy) / ly;
            float t2 = (hy - oy) / ly;
            tMin = Math.max(tMin, Math.min(t1, t2));
            tMax = Math.min(tMax, Math.max(t1, t2));
            if (tMax < tMin) return -1.0f;
        }

        // Slab Z
        if (Math.abs(lz) < 1e-6f) {
            if (oz < -hz || oz > hz) return -1.0f;
        } else {
            float t1 = (-hz - oz) / lz;
            float t2 = (hz - oz) / lz;
            tMin = Math.max(tMin, Math.min(t1, t2));
            tMax = Math.min(tMax, Math.max(t1, t2));
            if (tMax < tMin) return -1.0f;
        }

        // Returns the entry fraction, or 0 when the start already lies inside the box.
        if (tMax >= tMin && tMax >= 0.0f && tMin <= 1.0f) return Math.max(0.0f, tMin);
        return -1.0f;
    }

    private static Vector3f toVector3f(Vec3 vec) {
        return new Vector3f((float)vec.x, (float)vec.y, (float)vec.z);
    }
}
