/*
 * Wires two debug features into game events: a client key handler that flips the shared
 * ModKeybinds.showHitboxes flag, and an operator command spawn_all_mobs that places one of each
 * living entity type in a grid for hitbox checking. The command handler only chooses where to
 * spawn and queues the work on the server thread with server.execute; spawnAllMobs then walks the
 * entity registry, creating, placing and freezing each living entity.
 */
package net.valrenex.accuratehitboxes.events;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;

import net.valrenex.accuratehitboxes.config.ModKeybinds;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModEvents {
    private static final Logger LOGGER = LoggerFactory.getLogger("AccurateHitboxes/" + ModEvents.class);

    public static void registerEvents() {
        // using debug hitbox toggle key (F3 + B)
        ClientRawInputEvent.KEY_PRESSED.register((client, action, keyEvent) -> {
            // Key presses outside a world, such as on the title screen, or while a screen such as
            // chat is open never flip the toggle.
            if (client.player == null || client.screen != null) return EventResult.pass();
            // Only the first press counts; GLFW repeat and release actions fall through, so
            // holding a key does not keep flipping the flag.
            if (action == GLFW.GLFW_PRESS) {
                // Vanilla debug keybind (F3 + B)
                if (client.options.keyDebugModifier.isDown() && client.options.keyDebugShowHitboxes.matches(keyEvent)) {
                    ModKeybinds.showHitboxes = !ModKeybinds.showHitboxes;
                    LOGGER.debug("Toggled AccurateHitboxes.showHitboxes (vanilla key): {}", ModKeybinds.showHitboxes);
                }

                // Custom keybind
                if (ModKeybinds.SHOW_HITBOXES_KEY.matches(keyEvent)) {
                    ModKeybinds.showHitboxes = !ModKeybinds.showHitboxes;
                    LOGGER.debug("Toggled AccurateHitboxes.showHitboxes (custom key): {}", ModKeybinds.showHitboxes);
                }
            }
            // Passing does not consume the key, so other handlers and vanilla still receive it.
            return EventResult.pass();
        });

        // Server-side commands
        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) ->
            registerSpawnAllCommand(dispatcher)
        );
    }

    /**
     * Register a simple command that spawns every registered living entity type near the player
     * (or at the world origin without a player) for hitbox debugging.
     */
    private static void registerSpawnAllCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("spawn_all_mobs")
            .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
            .executes(ctx -> {
                CommandSourceStack src = ctx.getSource();
                MinecraftServer server = src.getServer();
                try {
                    // getPlayerOrException throws when the source is not a player, such as the
                    // server console; the catch then spawns at the overworld origin.
                    ServerPlayer player = src.getPlayerOrException();
                    server.execute(() -> spawnAllMobs(server, player));
                } catch (CommandSyntaxException e) {
                    server.execute(() -> spawnAllMobs(server, null));
                }
                // Reports success at once; the spawning runs later as a queued server task.
                return 1;
            }));
    }

    private static void spawnAllMobs(MinecraftServer server, ServerPlayer player) {
        ServerLevel level = server.getLevel(player != null ? player.level().dimension() : Level.OVERWORLD);
        if (level == null) return;

        final int spacing = 4;
        final int gridWidth = 10; // arrange in rows of 10
        int count = 0;
        int spawned = 0;

        // With a player, the grid origin is the block above their feet; without one it is block
        // 0,0,0.
        BlockPos basePos = player != null ? player.blockPosition().above() : BlockPos.ZERO;
        int bx = basePos.getX();
        int by = basePos.getY();
        int bz = basePos.getZ();

        // Iterate through all registered entity types
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            if (type == null || type == EntityType.PLAYER) continue;
            try {
                Entity ent = type.create(level, EntitySpawnReason.COMMAND);
                if (ent == null) continue;
                // Non-living entities are dropped before count advances, so only living ones take
                // grid slots and the grid has no gaps.
                if (!(ent instanceof LivingEntity)) continue;

                int i = count++;
                // Fills rows of gridWidth along x, then steps along z: slot 23 gives x = 3 * 4 =
                // 12 and z = 2 * 4 = 8.
                int x = (i % gridWidth) * spacing;
                int z = (i / gridWidth) * spacing;

                // The 0.5 offsets center each entity on its block; y sits two blocks above
                // basePos.
                ent.setPos(bx + x + 0.5, by + 2, bz + z + 0.5);
                ent.setInvulnerable(true);
                if (ent instanceof Mob mob) {
                    // Without AI and gravity the mobs stay on their grid spots for inspection;
                    // living entities that are not mobs only get invulnerability.
                    mob.setNoAi(true);
                    mob.setNoGravity(true);
                }
                level.addFreshEntityWithPassengers(ent);
                spawned++;
            } catch (Exception ignored) {
                // Some types may throw on create when not applicable; skip them.
            }
        }
        LOGGER.info("Spawned {} entities for hitbox debugging (all registry types)", spawned);
    }
}
