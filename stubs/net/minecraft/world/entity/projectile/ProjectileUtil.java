// Stand-in for Minecraft's ProjectileUtil: the stand-in game has no box picking of its own.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public final class ProjectileUtil {
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 start, Vec3 end, AABB searchBox, Predicate<Entity> filter, double maxDistanceSq) {
        throw new UnsupportedOperationException("the stand-in game picks entities only through the mod");
    }
}
