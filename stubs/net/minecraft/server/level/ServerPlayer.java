// Game stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;

public class ServerPlayer extends Entity {
    private final UUID uuid = UUID.randomUUID();
    public final List<Component> chat = new ArrayList<>();
    public final Set<ServerBossEvent> bossBars = new HashSet<>();

    public UUID getUUID() { return uuid; }
    public ServerLevel level() { return level; }
    public float getYRot() { return 0; }
    public float getXRot() { return 0; }
    public void sendSystemMessage(Component message) { chat.add(message); }

    /**
     * Ignores the relative flags, rotation and camera flag, only switching level and position.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives,
                           float yRot, float xRot, boolean setCamera) {
        this.level = level;
        setPos(x, y, z);
    }
}
