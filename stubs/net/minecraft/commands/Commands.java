// Stand-in for Minecraft's Commands: the dispatcher that mods fill through CommandRegistrationEvent.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import java.util.function.Predicate;

public class Commands {
    public static final int LEVEL_GAMEMASTERS = 2;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Only the event's listeners register here; no vanilla commands exist.
     */
    public Commands(CommandSelection selection, CommandBuildContext context) {
        for (CommandRegistrationEvent listener : CommandRegistrationEvent.EVENT.listeners()) listener.register(dispatcher, context, selection);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.hasPermission(level); }

    public int performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // The game tells the source; this stub prints instead.
            System.out.println("Command refused: " + e.getMessage());
            return 0;
        }
    }

    public enum CommandSelection { INTEGRATED }
}
