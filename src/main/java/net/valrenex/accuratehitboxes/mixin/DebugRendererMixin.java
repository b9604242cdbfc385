package net.valrenex.accuratehitboxes.mixin;

import java.util.List;

import net.valrenex.accuratehitboxes.render.OBBRenderer;
import net.minecraft.client.renderer.debug.DebugRenderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hook into {@link DebugRenderer} to register the {@code OBBRenderer} whenever the renderer
 * list is refreshed. This ensures the debug renderer can render oriented bounding boxes alongside
 * default debug information.
 */
@Mixin(DebugRenderer.class)
public class DebugRendererMixin {

    @Unique
    private static final Logger LOGGER = LoggerFactory.getLogger("AccurateHitboxes/" + DebugRendererMixin.class);

    /**
     * Vanilla's renderer list. It must be mutable for the add below.
     */
    @Shadow @Final private List<DebugRenderer.SimpleDebugRenderer> renderers;

    private DebugRendererMixin() {}

    /**
     * Injected at RETURN so the OBB renderer is appended after vanilla has filled the list. It is
     * added again on every refresh.
     */
    @Inject(method = "refreshRendererList", at = @At("RETURN"))
    private void accurate_hitboxes$addOBBRenderer(CallbackInfo ci) {
        LOGGER.debug("Mixin injected, renderers size before add: {}", renderers.size());
        this.renderers.add(new OBBRenderer());
    }
}
