// Game stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.minecraft.server.level.*;

public class Commands {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(ServerLevel level) {
        // Only the day and midnight forms of time set exist here, unlike the game's full command
        // set.
        dispatcher.register(literal("time").then(literal("set")
            .then(literal("day").executes(context -> setTime(level, 1000)))
            .then(literal("midnight").executes(context -> setTime(level, 18000)))));
        CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, level.registryAccess(),
            CommandSelection.INTEGRATED));
    }

    private static int setTime(ServerLevel level, long time) {
        level.dayTime = time;
        return 1;
    }

    public static ArgumentBuilder<CommandSourceStack> literal(String name) { return argument(name, null); }

    public static ArgumentBuilder<CommandSourceStack> argument(String name, IntegerArgumentType type) {
        return new ArgumentBuilder<>(name, type, new ArrayList<>(), null);
    }

    public void performPrefixedCommand(CommandSourceStack source, String line) {
        try {
            dispatcher.execute(line.replaceFirst("^/", ""), source);
        } catch (CommandSyntaxException e) {
            // Failures are printed to standard output here; the game reports them to the command
            // source.
            System.out.println(e.getMessage());
        }
    }

    public enum CommandSelection { INTEGRATED }
}
