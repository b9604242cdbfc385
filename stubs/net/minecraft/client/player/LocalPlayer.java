// Stand-in for Minecraft's LocalPlayer: what the crosshair points at.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) { super(level); }

    public EntityHitResult raycastHitResult(Entity camera) { return pick(camera, 3.0); }

    /**
     * Picks entities only; the game's pick also traces blocks and keeps whichever hit is nearer.
     */
    private static EntityHitResult pick(Entity camera, double entityRange) {
        Vec3 eye = camera.getEyePosition();
        Vec3 view = camera.getViewVector();
        Vec3 end = eye.add(view.x * entityRange, view.y * entityRange, view.z * entityRange);
        return ProjectileUtil.getEntityHitResult(camera, eye, end, camera.getBoundingBox().inflate(entityRange + 1), EntitySelector.CAN_BE_PICKED, entityRange * entityRange);
    }
}
