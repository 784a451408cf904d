// Game stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(ServerPlayer player) {
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        // The game throws its own translatable not-a-player error instead.
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
