package net.valrenex.accuratehitboxes.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;
import java.util.function.Predicate;

import net.valrenex.accuratehitboxes.render.ModelOBB;
import net.valrenex.accuratehitboxes.render.OBBHolder;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

//specifies that the mixin only applies to the LocalPlayer class.
@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {

    /**
     * Replaces the vanilla entity raycast with a custom OBB-based implementation.
     * <p>
     * Vanilla's ProjectileUtil.getEntityHitResult uses inflated AABBs for entity selection,
     * which can cause hits on entities not directly looked at. This method raycasts against
     * the OBBs stored on each entity for accurate intersection.
     *
     * @param shooter       The shooting entity (player).
     * @param startVec      Ray start position (eye position).
     * @param endVec        Ray end position; only its direction from startVec is used.
     * @param boundingBox   Vanilla search box, inflated to find candidate entities.
     * @param filter        Entity selection predicate.
     * @param maxDistanceSq Max raycast distance squared (unused).
     * @param original      The original vanilla operation.
     * @return Custom EntityHitResult if OBB hit, else null.
     */
    @WrapOperation(
        method = "pick",  // Injects into LocalPlayer.pick()
        // Targets the vanilla call: getEntityHitResult(shooter, startVec, endVec, searchBox, filter, maxDist)^2
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/projectile/ProjectileUtil;getEntityHitResult(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/phys/AABB;Ljava/util/function/Predicate;D)Lnet/minecraft/world/phys/EntityHitResult;")
    )
    private static EntityHitResult accurate_hitboxes$replaceEntityRaycast(
            Entity shooter, Vec3 startVec, Vec3 endVec, AABB boundingBox, Predicate<Entity> filter, double maxDistanceSq,
            Operation<EntityHitResult> original) {

        // Only the direction of endVec is used. A near-zero start-to-end vector normalizes to
        // zero, which gives a zero-length ray.
        Vec3 dir = endVec.subtract(startVec).normalize();
        // A fixed 10-block reach replaces the vanilla distance; maxDistanceSq is ignored.
        // Direction (0,0,1) from (0,64,0) ends at (0,64,10).
        double reach = 10.0;
        Vec3 fullEndVec = startVec.add(dir.x * reach, dir.y * reach, dir.z * reach);

        // The vanilla search box is grown by 2 on each side, so entities just outside it are still
        // tested against their OBBs.
        AABB expandedSearchBox = boundingBox.inflate(2.0, 2.0, 2.0);

        // Same selection rule as vanilla: the shooter is excluded and only pickable entities pass
        // the filter.
        List<Entity> candidates = shooter.level().getEntities(shooter, expandedSearchBox, filter.and(EntitySelector.CAN_BE_PICKED));

        Entity closestEntity = null;
        double closestDistSq = Double.POSITIVE_INFINITY;
        Vec3 closestHitLocation = null;

        for (Entity candidate : candidates) { // Check with OBBs
            // Entities without OBBs, or with an empty list, are never hit here, even if vanilla
            // would hit their box.
            if (candidate instanceof OBBHolder holder) {
                List<ModelOBB> obbs = holder.accurate_hitboxes$getModelOBBs();
                if (obbs != null && !obbs.isEmpty()) {
                    for (ModelOBB obb : obbs) {
                        // hitT is taken as a fraction of the start-to-end segment, and a negative
                        // value counts as a miss. For example, 0.25 over 10 blocks lands 2.5
                        // blocks out.
                        float hitT = obb.raycastWorld(startVec, fullEndVec);
                        if (hitT >= 0) {
                            Vec3 hitPos = startVec.add(fullEndVec.subtract(startVec).scale(hitT));
                            double distSq = hitPos.distanceToSqr(startVec);
                            // The nearest hit across all OBBs of all candidates wins. Strict
                            // less-than keeps the first one found on a tie.
                            if (distSq < closestDistSq) {
                                closestDistSq = distSq;
                                closestEntity = candidate;
                                closestHitLocation = hitPos;
                            }
                        }
                    }
                }
            }
        }

        // The original operation is never called. Null reports that no entity was hit.
        return (closestEntity != null && closestHitLocation != null) ?
                new EntityHitResult(closestEntity, closestHitLocation) : null;
    }
}
