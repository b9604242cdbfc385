package net.valrenex.accuratehitboxes.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.valrenex.accuratehitboxes.render.ModelOBB;
import net.valrenex.accuratehitboxes.render.OBBHolder;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Builds the model OBBs of every rendered living entity from the pose it is drawn with, and stores
 * them on its render state and on the entity itself.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {

    @Shadow @Final protected EntityModel model;

    /**
     * The render state remembers its entity, so the boxes built at submit time reach the entity.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void accurate_hitboxes$setTargetEntity(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
        ((OBBHolder) state).accurate_hitboxes$setTargetEntity(entity);
    }

    /**
     * Injected before the entity's pose is popped, so the stack holds the full pose: the entity's
     * place relative to the camera, its body turn, the flip and the model offset.
     */
    @Inject(method = "submit", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V"))
    private void accurate_hitboxes$captureModelOBBs(LivingEntityRenderState state, PoseStack poseStack, Vec3 cameraPos, CallbackInfo ci) {
        List<ModelOBB> obbs = new ArrayList<>();
        // One OBB per cube; visit moves the same stack through each part's pose, so the stack's
        // top is the pose handed to the visitor.
        model.root().visit(poseStack, (pose, path, index, cube) -> obbs.add(new ModelOBB(path, cube, poseStack, cameraPos)));
        OBBHolder holder = (OBBHolder) state;
        holder.accurate_hitboxes$setModelOBBs(obbs);
        if (holder.accurate_hitboxes$getTargetEntity() instanceof OBBHolder target) {
            target.accurate_hitboxes$setModelOBBs(obbs);
        }
    }
}
