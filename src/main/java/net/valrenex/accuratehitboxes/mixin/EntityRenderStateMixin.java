/*
 * Gives every EntityRenderState, through OBBHolder, its own list of ModelOBB boxes and an untyped
 * reference to a target entity. The list starts empty and the target null until set; both setters
 * keep the passed references rather than copying them.
 */
package net.valrenex.accuratehitboxes.mixin;

import java.util.ArrayList;
import java.util.List;

import net.valrenex.accuratehitboxes.render.ModelOBB;
import net.valrenex.accuratehitboxes.render.OBBHolder;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(EntityRenderState.class)
public class EntityRenderStateMixin implements OBBHolder {

    @Unique private List<ModelOBB> accurate_hitboxes$obbs = new ArrayList<>();
    /**
     * Held as Object, so readers must cast it back themselves.
     */
    @Unique private Object accurate_hitboxes$targetEntity;

    @Override
    public List<ModelOBB> accurate_hitboxes$getModelOBBs() { return accurate_hitboxes$obbs; }

    @Override
    public void accurate_hitboxes$setModelOBBs(List<ModelOBB> obbs) { accurate_hitboxes$obbs = obbs; }

    @Override
    public Object accurate_hitboxes$getTargetEntity() { return accurate_hitboxes$targetEntity; }

    @Override
    public void accurate_hitboxes$setTargetEntity(Object entity) { accurate_hitboxes$targetEntity = entity; }
}
