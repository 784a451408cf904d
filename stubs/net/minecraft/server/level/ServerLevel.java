// Game stand-in.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;

public class ServerLevel {
    public static final int GROUND = 64;
    private final MinecraftServer server;
    private final RegistryAccess registryAccess = new RegistryAccess(Map.of(Registries.ENCHANTMENT,
        new Registry<>(Set.of(Enchantments.values()))));
    private final Map<BlockPos, Blocks> blocks = new HashMap<>();
    public final Map<BlockPos, ChestBlockEntity> chests = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public long dayTime;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
    public RegistryAccess registryAccess() { return registryAccess; }
    public Blocks getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR); }
    public Object getBlockEntity(BlockPos pos) { return chests.get(pos); }

    public void setBlock(BlockPos pos, Blocks block, int flags) {
        blocks.put(pos, block);
        if (block == Blocks.CHEST) chests.put(pos, new ChestBlockEntity());
    }

    /**
     * Counts any stored block, air included, and never returns below 64, ignoring the heightmap
     * type the game honours.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return blocks.keySet().stream().filter(pos -> pos.x() == x && pos.z() == z)
            .mapToInt(pos -> pos.y() + 1).reduce(GROUND, Math::max);
    }

    public void addFreshEntity(Entity entity) {
        entity.level = this;
        entities.add(entity);
    }

    /**
     * Tests only each entity's position against the box, while the game checks bounding-box
     * intersection.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> area.contains(entity.getX(), entity.getY(), entity.getZ()) && filter.test(entity))
            .toList();
    }
}
