/*
 * Adds an OBBHolder list of ModelOBB boxes to every Entity; LocalPlayerMixin raycasts against this
 * list when picking, so an entity whose list stays empty is never hit that way. The setter stores
 * the given list reference.
 */
package net.valrenex.accuratehitboxes.mixin;

import java.util.ArrayList;
import java.util.List;

import net.valrenex.accuratehitboxes.render.ModelOBB;
import net.valrenex.accuratehitboxes.render.OBBHolder;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Entity.class)
public class EntityMixin implements OBBHolder {

    @Unique
    private List<ModelOBB> accurate_hitboxes$modelOBBs = new ArrayList<>();

    @Override
    public List<ModelOBB> accurate_hitboxes$getModelOBBs() { return accurate_hitboxes$modelOBBs; }

    @Override
    public void accurate_hitboxes$setModelOBBs(List<ModelOBB> obbs) { accurate_hitboxes$modelOBBs = obbs; }

}
