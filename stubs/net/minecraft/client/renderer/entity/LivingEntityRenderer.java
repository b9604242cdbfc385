// Stand-in for Minecraft's LivingEntityRenderer: poses the model as the game does; draws nothing.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class LivingEntityRenderer {
    protected final EntityModel model;

    public LivingEntityRenderer(EntityModel model) { this.model = model; }

    /**
     * Ignores partialTick; the game interpolates between ticks.
     */
    public void extractRenderState(LivingEntity entity, LivingEntityRenderState state, float partialTick) {
        Vec3 pos = entity.position();
        state.x = pos.x;
        state.y = pos.y;
        state.z = pos.z;
        state.bodyRot = entity.yBodyRot;
    }

    public void submit(LivingEntityRenderState state, PoseStack poseStack, Vec3 cameraPos) {
        poseStack.pushPose();
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180.0f - state.bodyRot)));
        poseStack.scale(-1.0f, -1.0f, 1.0f);
        poseStack.translate(0.0, -1.501, 0.0);
        // Pops without drawing; the game submits the model here.
        poseStack.popPose();
    }
}
