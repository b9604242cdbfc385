// Stand-in for the Minecraft client: key presses, the single-player world and one rendered frame.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import dev.architectury.event.events.client.ClientRawInputEvent;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.debug.DebugRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final DebugRenderer debugRenderer = new DebugRenderer();
    /**
     * One humanoid renderer serves every living entity; the game picks a renderer per entity type.
     */
    private final LivingEntityRenderer entityRenderer = new LivingEntityRenderer(new HumanoidModel());
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public boolean renderHitBoxes;
    private MinecraftServer server;
    private ServerPlayer serverPlayer;

    public Minecraft() { instance = this; }
    public static Minecraft getInstance() { return instance; }
    /**
     * Always the player; the game returns whichever entity the view follows.
     */
    public Entity getCameraEntity() { return player; }
    public MinecraftServer getSingleplayerServer() { return server; }

    public void startSingleplayer() {
        List<Entity> entities = new ArrayList<>();
        ServerLevel overworld = new ServerLevel(entities);
        server = new MinecraftServer(overworld);
        serverPlayer = new ServerPlayer(overworld);
        serverPlayer.setPos(0.5, 64, 0.5);
        // Shares the server's entity list; the game's client level keeps its own entities.
        level = new ClientLevel(entities);
        player = new LocalPlayer(level);
        player.setPos(0.5, 64, 0.5);
        entities.add(player);
        debugRenderer.refreshRendererList();
    }

    public int sendCommand(String command) {
        return server.getCommands().performPrefixedCommand(new CommandSourceStack(server, serverPlayer, 2), command);
    }

    public void keyPress(int action, KeyEvent event) {
        if (options.keyDebugModifier.matches(event)) options.keyDebugModifier.down = action != GLFW.GLFW_RELEASE;
        for (ClientRawInputEvent.KeyPressed listener : ClientRawInputEvent.KEY_PRESSED.listeners()) {
            if (listener.keyPressed(this, action, event).interruptsFurtherEvaluation()) return;
        }
        if (player != null && screen == null && action == GLFW.GLFW_PRESS && options.keyDebugModifier.isDown() && options.keyDebugShowHitboxes.matches(event)) {
            renderHitBoxes = !renderHitBoxes;
            debugRenderer.refreshRendererList();
        }
    }

    public void renderFrame() {
        Gizmos.LINES.clear();
        Entity camera = getCameraEntity();
        Vec3 cam = camera.getEyePosition();
        for (Entity entity : level.entitiesForRendering()) {
            if (!(entity instanceof LivingEntity living) || entity == camera && options.getCameraType() == CameraType.FIRST_PERSON) continue;
            LivingEntityRenderState state = new LivingEntityRenderState();
            entityRenderer.extractRenderState(living, state, 1.0f);
            PoseStack poseStack = new PoseStack();
            poseStack.translate(state.x - cam.x, state.y - cam.y, state.z - cam.z);
            entityRenderer.submit(state, poseStack, cam);
        }
        // The view region is a box 64 blocks around the camera entity, not the camera's view cone.
        debugRenderer.emitGizmos(new Frustum(camera.getBoundingBox().inflate(64)), cam.x, cam.y, cam.z, 1.0f);
    }
}
