// Stand-in for Minecraft's CommandSourceStack: the server, the player if any, and a permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server; this.player = player; this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        // Vanilla throws its translated not-a-player error; this stub uses a fixed English
        // message.
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
