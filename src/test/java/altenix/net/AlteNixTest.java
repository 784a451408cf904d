package altenix.net;

import static net.minecraft.server.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.zombie.*;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.*;

class AlteNixTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void load() throws Exception {
        player = start();
        level = player.level();
    }

    private String play(String... lines) {
        for (String line : lines) type(player, line);
        return zombiesAndBars(player);
    }

    @Test
    void loadedModsCommandBuildsTheArena() {
        assertEquals("4 zombies [00:00 | Zombies: 4 0.0 RED]", play("/zombiRoyal 4"));
        assertEquals("Zombi Battle Royal started! Kill 4 zombies!", player.chat.get(0).text());
        for (int i = 0; i < 9; i++) {
            assertEquals(Blocks.SMOOTH_STONE, level.getBlockState(new BlockPos(99 + i / 3, 94, 99 + i % 3)));
        }
        assertEquals(95, player.getY());
        String armour = " 1 [ItemEnchantments[levels={Holder[key=PROTECTION]=4}]], NETHERITE_";
        assertEquals("[NETHERITE_HELMET" + armour + "CHESTPLATE" + armour + "LEGGINGS" + armour + "BOOTS" + armour
            + "SWORD 1 [ItemEnchantments[levels={Holder[key=SHARPNESS]=5}]], ENDER_PEARL 16 [], "
            + "WATER_BUCKET 1 [], TOTEM_OF_UNDYING 1 [], GOLDEN_CARROT 10 []]",
            level.chests.get(new BlockPos(101, 95, 100)).items.values().stream()
                .map(stack -> stack.item() + " " + stack.count() + " " + stack.components().values()).toList().toString());
        level.entities.stream().filter(Zombie.class::isInstance).forEach(zombie -> {
            double distance = Math.hypot(zombie.getX() - 100.5, zombie.getZ() - 100.5);
            assertTrue(((Zombie) zombie).persistent && zombie.getY() == 64 && distance >= 9 && distance <= 31);
        });
        assertEquals(18000, level.dayTime);
    }

    @Test
    void playersZombieKillsCountDownToTheEnd() {
        assertEquals("1 zombies [00:00 | Zombies: 1 0.5 RED]", play("/zombiRoyal 2", "kill zombie"));
        assertEquals("0 zombies [00:00 | COMPLETE! 1.0 GREEN]", play("kill zombie"));
        assertEquals(1000, level.dayTime);
    }

    @Test
    void ticksCountTimeClearTheArenaAndEndTheBar() {
        Monster outside = new Monster();
        outside.setPos(135.5, 64, 100.5);
        level.addFreshEntity(outside);
        assertEquals("1 zombies [00:01 | Zombies: 1 0.0 RED]", play("/zombiRoyal 1", "spawn", "tick 20"));
        assertTrue(level.entities.contains(outside) && level.entities.size() == 3);
        assertEquals("0 zombies [00:01 | COMPLETE! 1.0 GREEN]", play("kill zombie", "tick 400"));
        assertEquals("0 zombies []", play("tick 1"));
    }
}
