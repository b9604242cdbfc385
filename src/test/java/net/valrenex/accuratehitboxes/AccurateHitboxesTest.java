/*
 * Exercises the mod end to end inside the stub game. One client is created, the mod is constructed
 * and a single-player world is started once for the whole class. Before each test the shared level
 * is stripped back to the player, and the player's OBBs, the camera and the key state are reset.
 * Tests then drive key presses, the /spawn_all_mobs command, rendered frames, gizmo emission and
 * crosshair picks, and check the results. A frame stores each rendered living entity's model OBBs,
 * which the corner, wireframe and aiming tests read back afterwards.
 */
package net.valrenex.accuratehitboxes;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.model.geom.ModelPart.Cube;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.*;
import net.valrenex.accuratehitboxes.config.ModKeybinds;
import net.valrenex.accuratehitboxes.neoforge.AccurateHitboxesNeoForge;
import net.valrenex.accuratehitboxes.render.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AccurateHitboxesTest {
    /**
     * Shared by every test. Its constructor makes it the instance getInstance() returns, so it
     * exists before the mod is constructed and the world is started in the static block.
     */
    static final Minecraft MC = new Minecraft();
    static { new AccurateHitboxesNeoForge(); MC.startSingleplayer(); }
    /**
     * Read per test instance, after the static block has started single-player, so it is set by
     * then.
     */
    final MinecraftServer server = MC.getSingleplayerServer();

    @BeforeEach
    void reset() {
        // The client level and the server level share one entity list in the stub, and the player
        // was added to it first. Keeping only the player therefore leaves index 0 to it, and
        // spawned entities start at index 1.
        MC.level.entities.removeIf(entity -> entity != MC.player);
        ((OBBHolder) MC.player).accurate_hitboxes$setModelOBBs(List.of());
        // First person makes renderFrame skip the player, so frames only pose other entities
        // unless a test switches the camera.
        MC.options.cameraType = CameraType.FIRST_PERSON;
        ModKeybinds.showHitboxes = false;
        // A key of -1 is unbound, so the mod's mapping matches nothing until a test binds it.
        ModKeybinds.SHOW_HITBOXES_KEY.key = -1;
    }

    /**
     * Puts a zombie at x 0.5 on the player's y of 64 and adds it to the client list directly. Its
     * body is turned by bodyRot degrees, which the renderer reads as the model's yaw.
     */
    static Mob zombie(double z, float bodyRot) {
        Mob mob = EntityType.ZOMBIE.create(MC.level, EntitySpawnReason.COMMAND);
        mob.setPos(0.5, 64, z);
        mob.yBodyRot = bodyRot;
        MC.level.entities.add(mob);
        return mob;
    }

    /**
     * Reads the OBB list last stored on an entity; it stays empty until a frame renders the entity
     * or a test sets it.
     */
    static List<ModelOBB> obbs(Entity entity) { return ((OBBHolder) entity).accurate_hitboxes$getModelOBBs(); }

    /**
     * Turns the player to face the point and picks with the player as the camera, giving null when
     * nothing is hit.
     */
    static EntityHitResult aimAt(double x, double y, double z) {
        MC.player.lookAt(new Vec3(x, y, z));
        return MC.player.raycastHitResult(MC.player);
    }

    /**
     * The command only queues work, so the server tasks are run before returning the entities past
     * the player at index 0.
     */
    List<Entity> spawnAllMobs(CommandSourceStack source) {
        server.getCommands().performPrefixedCommand(source, "/spawn_all_mobs");
        server.runAllTasks();
        return MC.level.entities.subList(1, MC.level.entities.size());
    }

    @Test
    void f3bFlipsTheDisplayOnPressOnlyAndOnlyWithAPlayer() {
        boolean gameHitboxes = MC.renderHitBoxes;
        // B without F3 held changes nothing.
        MC.keyPress(GLFW_PRESS, new KeyEvent(GLFW_KEY_B));
        assertFalse(ModKeybinds.showHitboxes);
        // Pressing F3 marks the debug modifier down; no release of F3 follows, so it stays down
        // for the rest of the test.
        MC.keyPress(GLFW_PRESS, new KeyEvent(GLFW_KEY_F3));
        // An open screen blocks the toggle even with F3 held.
        MC.screen = new Screen();
        MC.keyPress(GLFW_PRESS, new KeyEvent(GLFW_KEY_B));
        assertFalse(ModKeybinds.showHitboxes);
        MC.screen = null;
        // With no screen and a player present, F3+B turns the mod display on and also flips the
        // game's own hitbox flag.
        MC.keyPress(GLFW_PRESS, new KeyEvent(GLFW_KEY_B));
        assertTrue(ModKeybinds.showHitboxes);
        assertNotEquals(gameHitboxes, MC.renderHitBoxes);
        // Repeat and release are not presses, so the display is still on at the end.
        MC.keyPress(GLFW_REPEAT, new KeyEvent(GLFW_KEY_B));
        MC.keyPress(GLFW_RELEASE, new KeyEvent(GLFW_KEY_B));
        var player = MC.player;
        // With no player the press is ignored, and the assertion after restoring the player shows
        // the display did not flip back off.
        MC.player = null;
        MC.keyPress(GLFW_PRESS, new KeyEvent(GLFW_KEY_B));
        MC.player = player;
        assertTrue(ModKeybinds.showHitboxes);
    }

    @Test
    void startListsTheModKeyUnboundUnderDebugAndItTogglesOnlyOnceBound() {
        // The mod's key must be among the game's mappings, in DEBUG and unbound (-1).
        assertTrue(MC.options.keyMappings.contains(ModKeybinds.SHOW_HITBOXES_KEY));
        assertEquals(KeyMapping.Category.DEBUG, ModKeybinds.SHOW_HITBOXES_KEY.category);
        assertEquals(-1, ModKeybinds.SHOW_HITBOXES_KEY.key);
        // While unbound, H does not toggle; once the mapping is bound to H, the same press turns
        // the display on.
        MC.keyPress(GLFW_PRESS, new KeyEvent(GLFW_KEY_H));
        assertFalse(ModKeybinds.showHitboxes);
        ModKeybinds.SHOW_HITBOXES_KEY.key = GLFW_KEY_H;
        MC.keyPress(GLFW_PRESS, new KeyEvent(GLFW_KEY_H));
        assertTrue(ModKeybinds.showHitboxes);
    }

    @Test
    void spawnAllMobsFillsAGridAboveThePlayer() {
        // The command reports 1 but has spawned nothing yet; the spawns appear only after the
        // server tasks run.
        assertEquals(1, MC.sendCommand("/spawn_all_mobs"));
        assertEquals(1, MC.level.entities.size());
        server.runAllTasks();
        List<Entity> spawned = MC.level.entities.subList(1, MC.level.entities.size());
        // Every registered entity type but two gets one entity.
        assertEquals(BuiltInRegistries.ENTITY_TYPE.size() - 2, spawned.size());
        // Each spawn is a non-player living entity that cannot be hurt. Exactly the mobs have
        // gravity off, and every mob has its AI off.
        for (Entity entity : spawned) {
            assertTrue(entity instanceof LivingEntity && !(entity instanceof Player) && entity.isInvulnerable());
            assertEquals(entity instanceof Mob, entity.isNoGravity());
            assertTrue(!(entity instanceof Mob mob) || mob.isNoAi());
        }
        // The grid starts 3 blocks above the player's y of 64, at its x and z; the 24th entity
        // stands 12 blocks east and 8 south of the first.
        assertEquals("(0.50, 67.00, 0.50)", spawned.get(0).position().toString());
        assertEquals("(12.50, 67.00, 8.50)", spawned.get(23).position().toString());
    }

    @Test
    void spawnAllMobsIsRefusedBelowGameMasterAndStartsAtTheOriginWithoutAPlayer() {
        // Permission level 1 is refused, so no entity spawns; at level 4 with no player entity the
        // first spawn is at (0.5, 2, 0.5).
        assertTrue(spawnAllMobs(new CommandSourceStack(server, null, 1)).isEmpty());
        assertEquals("(0.50, 2.00, 0.50)", spawnAllMobs(new CommandSourceStack(server, null, 4)).get(0).position().toString());
    }

    @Test
    void aFrameCapturesOneOBBPerCubeFromTheEntityPose() {
        // Body turned 90 degrees, so the model's z axis lies along world x.
        Mob mob = zombie(0, 90);
        MC.renderFrame();
        // Seven parts with one cube each give 7 OBBs. Worked body corner 0, the cube's minimum
        // (-4, 0, -2) pixels: that is (-0.25, 0, -0.125) blocks, placed at (-0.125, 1.501, -0.25)
        // from the zombie at (0.5, 64, 0), giving (0.375, 65.501, -0.25).
        assertEquals(7, obbs(mob).size());
        // Turned 90 degrees, a model point (x, y, z) in blocks stands at (z, 1.501 - y, x) from the entity.
        assertCorner(0.375, 65.501, -0.25, mob, "/body", 0);
        // The hat is a child of the head, whose offset and turn are zero. Its minimum (-4.5, -8.5,
        // -4.5) pixels is (-0.28125, -0.53125, -0.28125) blocks, so its y is 1.501 + 0.53125 =
        // 2.03225 above 64.
        assertCorner(0.21875, 66.03225, -0.28125, mob, "/head/hat", 0);
        // The arms are held forward: pivot (-5, 2, 0) pixels, turned -90 degrees about x.
        assertCorner(0.625, 65.501, -0.5, mob, "/right_arm", 0);
        // Index 2 traces back to the arm cube's (1, 10, -2), its maximum x and y with minimum z,
        // which reaches -10 pixels along model z once the arm is held forward.
        assertCorner(-0.125, 65.501, -0.25, mob, "/right_arm", 2);
    }

    static void assertCorner(double x, double y, double z, Entity entity, String name, int index) {
        // Takes the first OBB whose name is the part path and fails if there is none; the
        // tolerance absorbs float rounding in the pose matrices.
        Vec3 corner = obbs(entity).stream().filter(obb -> obb.getName().equals(name)).findFirst().orElseThrow().getWorldCorners()[index];
        assertArrayEquals(new double[] {x, y, z}, new double[] {corner.x, corner.y, corner.z}, 1e-4);
    }

    @Test
    void wireframesDrawTwelveGreenLinesPerOBBWhileOn() {
        // One zombie 3 blocks south gives 7 OBBs; the player is skipped in first person.
        zombie(3, 0);
        MC.renderFrame();
        // Lines are cleared each frame, and none are emitted while the display is off.
        assertTrue(Gizmos.LINES.isEmpty());
        ModKeybinds.showHitboxes = true;
        // Refreshed twice so the exact count below also shows that repeated refreshes do not emit
        // the boxes more than once.
        MC.debugRenderer.refreshRendererList();
        MC.debugRenderer.refreshRendererList();
        MC.renderFrame();
        // Twelve edges per box for 7 boxes; the colour is opaque green in ARGB.
        assertEquals(7 * 12, Gizmos.LINES.size());
        assertTrue(Gizmos.LINES.stream().allMatch(line -> line.color() == 0xFF00FF00));
    }

    @Test
    void theFirstPersonCameraEntityIsSkippedOnlyOutOfView() {
        // Third person lets the frame store the player's own OBBs; the display is off during that
        // frame, so it emits no lines.
        MC.options.cameraType = CameraType.THIRD_PERSON_BACK;
        MC.renderFrame();
        ModKeybinds.showHitboxes = true;
        // A frustum far from the player. emitGizmos does not clear lines, so each call below adds
        // to the count.
        Frustum elsewhere = new Frustum(new AABB(100, 0, 100, 101, 1, 101));
        MC.debugRenderer.emitGizmos(elsewhere, 0, 0, 0, 1);
        // In third person the player's boxes are drawn even out of view.
        assertEquals(7 * 12, Gizmos.LINES.size());
        MC.options.cameraType = CameraType.FIRST_PERSON;
        // In first person the out-of-view camera entity adds nothing, leaving the count at 84.
        MC.debugRenderer.emitGizmos(elsewhere, 0, 0, 0, 1);
        assertEquals(7 * 12, Gizmos.LINES.size());
        // Once the frustum covers the player, its 84 lines are added, doubling the total.
        MC.debugRenderer.emitGizmos(new Frustum(MC.player.getBoundingBox()), 0, 0, 0, 1);
        assertEquals(2 * 7 * 12, Gizmos.LINES.size());
    }

    @Test
    void aimingHitsAnArmOutsideTheLooseBoxAndTheNearestEntity() {
        // Facing 180 degrees maps model (x, y, z) to (-x, 1.501 - y, z) from the entity, and the
        // forward-held arms reach 10 pixels toward -z.
        Mob near = zombie(3.5, 180);
        zombie(5.5, 180);
        MC.renderFrame();
        // The point is inside the near zombie's right arm. In the model it sits at x -6, y 2, z -8
        // pixels, within the arm's x [-8, -4], y [0, 4], z [-10, 2].
        EntityHitResult hit = aimAt(0.875, 65.376, 3.0);
        assertSame(near, hit.entity());
        // The hit lies on the arm in front of the zombie's box, nearer the player than the box's
        // minimum z.
        assertTrue(hit.location().z < near.getBoundingBox().minZ());
        // Aiming at the far zombie still returns the near one, which stands in the way.
        assertSame(near, aimAt(0.5, 65.1, 5.5).entity());
    }

    @Test
    void aimingMissesPastTenBlocksAndEntitiesWithoutOBBs() {
        Mob mob = zombie(3.5, 0);
        // No frame has run, so the zombie holds no OBBs and the aim through its body misses.
        assertNull(aimAt(0.5, 65.1, 3.5));
        ((OBBHolder) mob).accurate_hitboxes$setModelOBBs(List.of(cube(11, MC.player.getEyePosition())));
        // A one-block cube 11 blocks south of the eye starts at 10.5 blocks, past the ten-block
        // reach, so aiming straight along it misses.
        assertNull(aimAt(0.5, MC.player.getEyePosition().y, 20));
        ((OBBHolder) mob).accurate_hitboxes$setModelOBBs(List.of(cube(9, MC.player.getEyePosition())));
        // Moved to 9 blocks, the cube's face is at 8.5, and the same aim now hits the zombie that
        // holds it.
        assertSame(mob, MC.player.raycastHitResult(MC.player).entity());
    }

    /**
     * The 16-pixel cube is one block wide. The pose shifts it south by the given number of blocks
     * along z, and origin is where the pose's zero point lies in the world.
     */
    static ModelOBB cube(double south, Vec3 origin) {
        PoseStack poseStack = new PoseStack();
        poseStack.translate(0, 0, south);
        return new ModelOBB("cube", new Cube(-8, -8, -8, 8, 8, 8), poseStack, origin);
    }

    @Test
    void raycastWorldGivesTheFractionAlongTheSegment() {
        ModelOBB box = cube(0, new Vec3(0, 0, 0));
        // The segment from x -2 to 2 meets the face at -0.5 after 1.5 of its 4 blocks: 1.5 / 4 =
        // 0.375.
        assertEquals(0.375f, box.raycastWorld(new Vec3(-2, 0, 0), new Vec3(2, 0, 0)), 1e-6f);
        // A segment starting inside the box gives 0.
        assertEquals(0.0f, box.raycastWorld(new Vec3(0, 0, 0), new Vec3(2, 0, 0)));
        // At y 1 the segment passes above the half-block extent and gives -1, a miss.
        assertEquals(-1.0f, box.raycastWorld(new Vec3(-2, 1, 0), new Vec3(2, 1, 0)));
        // A cube of zero height, crossed straight through its plane, is expected to give -1.
        ModelOBB flat = new ModelOBB("flat", new Cube(-8, 0, -8, 8, 0, 8), new PoseStack(), new Vec3(0, 0, 0));
        assertEquals(-1.0f, flat.raycastWorld(new Vec3(0, -1, 0), new Vec3(0, 1, 0)));
    }
}
