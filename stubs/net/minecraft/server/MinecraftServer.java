// Stand-in for Minecraft's integrated server: one overworld, commands and a task queue.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED, null);

    public MinecraftServer(ServerLevel overworld) { this.overworld = overworld; }
    public ServerLevel getLevel(ResourceKey<Level> key) { return key.equals(Level.OVERWORLD) ? overworld : null; }
    public Commands getCommands() { return commands; }
    /**
     * Queued tasks run only when runAllTasks is called, not each server tick.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void runAllTasks() { while (!tasks.isEmpty()) tasks.poll().run(); }
}
