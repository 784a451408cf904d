// Game stand-in.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;

public class MinecraftServer {
    public final ServerLevel level = new ServerLevel(this);
    private final Commands commands = new Commands(level);
    private int tickCount;

    public int getTickCount() { return tickCount; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(null); }

    /**
     * Only counts and fires end-tick listeners; the game's tick also ticks its levels and
     * entities.
     */
    public void tick() {
        tickCount++;
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
    }
}
