// Stand-in for the game's start: boots it with the mod and drives each of the mod's jobs once.
package net.minecraft.client.main;

import java.util.List;
import net.minecraft.client.*;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.entity.*;
import net.valrenex.accuratehitboxes.config.ModKeybinds;
import net.valrenex.accuratehitboxes.neoforge.AccurateHitboxesNeoForge;
import net.valrenex.accuratehitboxes.render.OBBHolder;
import org.lwjgl.glfw.GLFW;

public class Main {
    /**
     * Runs a fixed scripted session and prints the results; the game's main parses arguments and
     * starts the game loop.
     */
    public static void main(String[] args) {
        Minecraft mc = new Minecraft();
        System.out.println("Game created, no world loaded (title screen)");
        new AccurateHitboxesNeoForge();
        mc.options.keyMappings.forEach(mapping -> System.out.println("Key mapping: " + mapping));
        // Keys are fed straight to keyPress, where the game takes them from window callbacks.
        mc.keyPress(GLFW.GLFW_PRESS, new KeyEvent(GLFW.GLFW_KEY_F3));
        mc.keyPress(GLFW.GLFW_PRESS, new KeyEvent(GLFW.GLFW_KEY_B));
        System.out.println("F3+B on the title screen: mod display " + ModKeybinds.showHitboxes + ", game hitboxes " + mc.renderHitBoxes);

        mc.startSingleplayer();
        System.out.println("World started, player at " + mc.player.position() + " with permission level 2");
        mc.keyPress(GLFW.GLFW_PRESS, new KeyEvent(GLFW.GLFW_KEY_B));
        System.out.println("F3+B in the world: mod display " + ModKeybinds.showHitboxes + ", game hitboxes " + mc.renderHitBoxes);

        mc.sendCommand("/spawn_all_mobs");
        mc.getSingleplayerServer().runAllTasks();
        List<Entity> spawned = mc.level.entities.subList(1, mc.level.entities.size());
        System.out.println("/spawn_all_mobs: " + spawned.size() + " entities besides the player, from " + spawned.get(0) + " to " + spawned.get(spawned.size() - 1));

        mc.renderFrame();
        for (Entity entity : spawned) {
            System.out.println("Frame: " + entity + " holds " + ((OBBHolder) entity).accurate_hitboxes$getModelOBBs().size() + " OBBs");
        }
        System.out.printf("Frame: %d wireframe lines, colour %08X%n", Gizmos.LINES.size(), Gizmos.LINES.get(0).color());

        Entity mob = spawned.get(1);
        mc.player.lookAt(mob.position().add(0, 1.1, 0));
        System.out.println("Looking at the " + mob + ": pick gives " + mc.player.raycastHitResult(mc.player));
        mc.player.yRot = 180;
        mc.player.xRot = -30;
        System.out.println("Looking at empty sky: pick gives " + mc.player.raycastHitResult(mc.player));
    }
}
