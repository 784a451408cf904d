// Game stand-in.
package net.minecraft.world.entity;

import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.monster.zombie.*;

public record EntityType<T extends Entity>(Supplier<T> factory) {
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new);

    /**
     * Ignores the level and reason, unlike the game, which builds the entity in that level.
     */
    public T create(ServerLevel level, EntitySpawnReason reason) { return factory.get(); }
}
