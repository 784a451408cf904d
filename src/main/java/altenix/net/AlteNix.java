/*
 * Runs a per-player zombie clearing challenge on a Fabric server. A command lifts the caller onto
 * a small platform with a gear chest, spawns zombies in a ring around their start point, and
 * stores a session under the player's UUID. The kill callback counts zombie kills against that
 * session. The end-of-tick callback advances its timer, refreshes its boss bar, sweeps other
 * hostile mobs out of the area and keeps the clock at midnight. A finished session keeps its bar
 * for 400 more ticks, and then the tick callback drops it from the shared map.
 */
package altenix.net;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlteNix implements ModInitializer {
    public static final String MOD_ID = "zombi-battle-royal";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Keyed by player UUID, so each player has at most one session, and a new command replaces the
     * old entry. startGame writes it, the kill callback reads it, and the tick callback iterates
     * and prunes it.
     */
    private final Map<UUID, GameSession> activeSessions = new HashMap<>();

    @Override
    public void onInitialize() {
        LOGGER.info("Zombi Battle Royal mod initialized!");

        // Register /zombiRoyal <count> command
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Brigadier rejects counts outside 1..100000 before the lambda runs.
            // getPlayerOrException makes the command fail when it is not run by a player, such as
            // from the console.
            dispatcher.register(Commands.literal("zombiRoyal")
                .then(Commands.argument("count", IntegerArgumentType.integer(1, 100000))
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().getPlayerOrException();
                        int zombieCount = IntegerArgumentType.getInteger(ctx, "count");
                        startGame(player, zombieCount);
                        return 1;
                    })));
        });

        // Track zombie kills
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((world, killer, killed, damageSource) -> {
            // Any Zombie the session's player kills is counted, whether or not this session
            // spawned it. Zombies that die any other way leave the count unchanged.
            if (killer instanceof ServerPlayer player && killed instanceof Zombie) {
                UUID playerId = player.getUUID();
                GameSession session = activeSessions.get(playerId);
                if (session != null && !session.finished) {
                    session.zombiesRemaining--;

                    // Once finished is set, the check above ignores further kills, so the count
                    // stops at zero.
                    if (session.zombiesRemaining <= 0) {
                        // Game complete!
                        session.finished = true;
                        // The tick callback measures the 400-tick display delay from this value.
                        // The bar is no longer updated after this, so its name keeps the final
                        // time.
                        session.finishedAtTick = session.ticksElapsed;
                        session.bossBar.setName(Component.literal(formatTime(session.getElapsedTicks()) + " | COMPLETE!"));
                        session.bossBar.setColor(BossEvent.BossBarColor.GREEN);
                        session.bossBar.setProgress(1.0f);

                        // Automatically set time to day
                        world.getServer().getCommands().performPrefixedCommand(
                            world.getServer().createCommandSourceStack(), "time set day");
                    } else {
                        updateBossBar(session);
                    }
                }
            }
        });

        // Update ticks for active sessions; clean up finished ones after 20s
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            boolean anyActive = false;
            // An explicit iterator lets it.remove() delete entries mid-loop without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<UUID, GameSession>> it = activeSessions.entrySet().iterator();
            while (it.hasNext()) {
                GameSession session = it.next().getValue();
                if (!session.finished) {
                    session.ticksElapsed++;
                    updateBossBar(session);
                    anyActive = true;
                    // Periodically remove non-zombie mobs from the area
                    if (session.ticksElapsed % 20 == 0) {
                        AABB area = new AABB(
                            session.originX - session.radius, session.originY - 50, session.originZ - session.radius,
                            session.originX + session.radius, session.originY + 50, session.originZ + session.radius);
                        session.world.getEntitiesOfClass(Monster.class, area, e -> !(e instanceof Zombie))
                            .forEach(net.minecraft.world.entity.Entity::discard);
                    }
                } else {
                    // Count ticks since finish, still running continuous ticks
                    long ticksSinceFinish = session.ticksElapsed - session.finishedAtTick;
                    // The difference is taken before the increment. It is 0 on the first tick
                    // after the finishing kill, so the bar goes away on the 401st tick after it.
                    session.ticksElapsed++;
                    // After 20 seconds (400 ticks), remove the boss bar
                    if (ticksSinceFinish >= 400) {
                        session.bossBar.removeAllPlayers();
                        it.remove();
                    }
                }
            }
            // Keep time at midnight as long as any session is running
            if (anyActive && server.getTickCount() % 400 == 0) {
                // This uses the server's global tick count, so the first reset can come at any
                // point within 400 ticks. startGame has already set midnight at launch.
                server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "time set midnight");
            }
        });
    }

    private void startGame(ServerPlayer player, int zombieCount) {
        UUID playerId = player.getUUID();
        ServerLevel world = player.level();

        // Remove existing boss bar if any
        GameSession existing = activeSessions.get(playerId);
        // The old session's zombies stay in the world. Its entry is overwritten by the put below,
        // so the tick callback stops tracking it.
        if (existing != null) {
            existing.bossBar.removeAllPlayers();
        }

        double playerX = player.getX();
        double playerY = player.getY();
        double playerZ = player.getZ();

        // Place 3x3 stone platform at 30 blocks above player
        BlockPos platformCenter = new BlockPos((int)playerX, (int)playerY + 30, (int)playerZ);
        // The int casts truncate toward zero. At x = -3.7 the platform is centred on block -3
        // rather than -4, but the 3x3 spread still covers -4. The player is teleported to playerY
        // + 31, which is the platform's top face or above it. For example, at y 64.5 the stone
        // sits at 94 and the player lands at 95.5.
        placePlatform(world, platformCenter);

        // Teleport player onto the platform
        player.teleportTo(world, playerX, playerY + 31.0, playerZ, java.util.Set.of(),
            player.getYRot(), player.getXRot(), false);

        // Place chest on the platform
        BlockPos chestPos = platformCenter.offset(1, 1, 0);
        // One block up from the platform's centre, offset +1 in x, so the chest stands on an edge
        // slab.
        placeChest(world, chestPos, player);

        // Set time to midnight
        world.getServer().getCommands().performPrefixedCommand(
            world.getServer().createCommandSourceStack(), "time set midnight");

        // Spawn zombies
        int radius = Math.max(30, (int)Math.sqrt(zombieCount) * 5);
        // The radius is 30 or five times the whole square root of the count, whichever is larger.
        // For 100 zombies that is 10*5 = 50, and for 10 it is 3*5 = 15, so 30. The count is
        // replaced with the number actually spawned, which may be lower.
        zombieCount = spawnZombies(world, playerX, playerY, playerZ, zombieCount, radius);

        // Create BossBar
        GameSession session = new GameSession(zombieCount, player, playerX, playerY, playerZ, radius, world);
        activeSessions.put(playerId, session);
        updateBossBar(session);

        player.sendSystemMessage(Component.literal(
            "Zombi Battle Royal started! Kill " + zombieCount + " zombies!"));
    }

    /**
     * Flag 3 both notifies neighbouring blocks and sends the change to clients.
     */
    private void placePlatform(ServerLevel world, BlockPos center) {
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                world.setBlock(center.offset(x, 0, z), Blocks.SMOOTH_STONE.defaultBlockState(), 3);
            }
        }
    }

    /**
     * The block-entity check skips filling if the chest could not be placed. Items go into slots 0
     * to 8 in order.
     */
    private void placeChest(ServerLevel world, BlockPos pos, ServerPlayer player) {
        world.setBlock(pos, Blocks.CHEST.defaultBlockState(), 3);
        if (world.getBlockEntity(pos) instanceof ChestBlockEntity chest) {
            Registry<Enchantment> enchantRegistry = world.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT);
            Holder<Enchantment> protection = enchantRegistry
                .getOrThrow(Enchantments.PROTECTION);
            Holder<Enchantment> sharpness = enchantRegistry
                .getOrThrow(Enchantments.SHARPNESS);

            int slot = 0;
            chest.setItem(slot++, enchant(new ItemStack(Items.NETHERITE_HELMET), protection, 4));
            chest.setItem(slot++, enchant(new ItemStack(Items.NETHERITE_CHESTPLATE), protection, 4));
            chest.setItem(slot++, enchant(new ItemStack(Items.NETHERITE_LEGGINGS), protection, 4));
            chest.setItem(slot++, enchant(new ItemStack(Items.NETHERITE_BOOTS), protection, 4));
            chest.setItem(slot++, enchant(new ItemStack(Items.NETHERITE_SWORD), sharpness, 5));
            chest.setItem(slot++, new ItemStack(Items.ENDER_PEARL, 16));
            chest.setItem(slot++, new ItemStack(Items.WATER_BUCKET));
            chest.setItem(slot++, new ItemStack(Items.TOTEM_OF_UNDYING));
            chest.setItem(slot++, new ItemStack(Items.GOLDEN_CARROT, 10));
        }
    }

    /**
     * This replaces any enchantments the stack already had with just this one. It changes the
     * given stack and returns that same stack.
     */
    private ItemStack enchant(ItemStack stack, Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        mutable.set(enchantment, level);
        stack.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
        return stack;
    }

    /**
     * Each attempt picks a uniform angle and a uniform distance between 10 and radius. Since
     * radius is at least 30, that span is positive. Attempts are capped at ten per zombie, at most
     * 1,000,000, and the method returns how many actually spawned.
     */
    private int spawnZombies(ServerLevel world, double originX, double originY, double originZ,
                               int count, int radius) {
        Random random = new Random();
        int spawned = 0;
        int attempts = 0;
        int maxAttempts = count * 10;
        int playerSurfaceY = (int) originY;

        while (spawned < count && attempts < maxAttempts) {
            attempts++;
            double angle = random.nextDouble() * Math.PI * 2;
            double distance = 10 + random.nextDouble() * (radius - 10);
            // Truncation toward zero maps positions just either side of 0 onto the same block
            // column.
            int x = (int)(originX + Math.cos(angle) * distance);
            int z = (int)(originZ + Math.sin(angle) * distance);

            // Get the surface height at this column
            int y = world.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);

            // Only spawn above or slightly at player's level (no caves)
            if (y < playerSurfaceY - 5) continue;

            // Check not in liquid
            BlockPos spawnPos = new BlockPos(x, y, z);
            BlockPos groundPos = new BlockPos(x, y - 1, z);
            // MOTION_BLOCKING counts fluids, so over water y sits just above the surface and
            // groundPos is the water itself. Such columns are rejected here.
            if (world.getBlockState(spawnPos).liquid() || world.getBlockState(groundPos).liquid()) continue;

            // An attempt that yields a null zombie still uses up one of the attempts.
            Zombie zombie = EntityType.ZOMBIE.create(world, EntitySpawnReason.COMMAND);
            if (zombie != null) {
                // Adding 0.5 centres the zombie in the block column.
                zombie.setPos(x + 0.5, y, z + 0.5);
                // Persistence keeps zombies from despawning when the player moves far away.
                zombie.setPersistenceRequired();
                world.addFreshEntity(zombie);
                spawned++;
            }
        }
        return spawned;
    }

    private void updateBossBar(GameSession session) {
        // This gives the fraction killed. For example, with 50 total and 20 remaining, progress is
        // 1 - 0.4 = 0.6. The clamp keeps it within the bar's 0..1 range.
        float progress = 1.0f - ((float) session.zombiesRemaining / session.totalZombies);
        session.bossBar.setProgress(Math.max(0.0f, Math.min(1.0f, progress)));
        session.bossBar.setName(Component.literal(
            formatTime(session.getElapsedTicks()) + " | Zombies: " + session.zombiesRemaining));
    }

    /**
     * Assumes 20 ticks per second. For example, 1500 ticks is 75 s, shown as "01:15". Minutes are
     * not capped, so 3600 s shows "60:00".
     */
    private String formatTime(long ticks) {
        long totalSeconds = ticks / 20;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Mutable per-player state, shared between the kill and tick callbacks through the map.
     */
    private static class GameSession {
        final int totalZombies;
        int zombiesRemaining;
        /**
         * Counts server ticks since the start and keeps counting after the finish.
         */
        long ticksElapsed;
        boolean finished;
        long finishedAtTick;
        final ServerBossEvent bossBar;
        /**
         * Fixed at the player's position when the command ran. The mob sweep box is centred here.
         */
        final double originX, originY, originZ;
        final int radius;
        /**
         * The sweep always runs in the dimension where the game started.
         */
        final ServerLevel world;

        GameSession(int zombieCount, ServerPlayer player, double originX, double originY, double originZ,
                     int radius, ServerLevel world) {
            this.totalZombies = zombieCount;
            this.zombiesRemaining = zombieCount;
            this.ticksElapsed = 0;
            this.finished = false;
            this.finishedAtTick = 0;
            this.originX = originX;
            this.originY = originY;
            this.originZ = originZ;
            this.radius = radius;
            this.world = world;
            this.bossBar = new ServerBossEvent(
                UUID.randomUUID(),
                Component.literal("00:00 | Zombies: " + zombieCount),
                BossEvent.BossBarColor.RED,
                BossEvent.BossBarOverlay.PROGRESS
            );
            // Only the player who started the game sees this bar.
            this.bossBar.addPlayer(player);
        }

        long getElapsedTicks() {
            return ticksElapsed;
        }
    }
}
