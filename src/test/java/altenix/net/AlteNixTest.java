/*
 * Checks the zombie round command end to end: each test gets a fresh player from start, feeds
 * lines through type, and compares the zombie count and boss bar summary from zombiesAndBars,
 * covering arena setup, kill progress, the end of a round and timing over ticks.
 */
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
    void playerCommandBuildsTheArena() {
        assertEquals("0 []", play("/zombiRoyal 0", "/zombiRoyal x"));
        assertEquals("4 [00:00 | Zombies: 4 0.0 RED]", play("/zombiRoyal 4"));
        assertEquals("Zombi Battle Royal started! Kill 4 zombies!", player.chat.get(0).text());
        // i / 3 steps x and i % 3 steps z over a 3 by 3 grid, so i = 5 checks (100, 94, 101).
        for (int i = 0; i < 9; i++) {
            assertEquals(Blocks.SMOOTH_STONE, level.getBlockState(new BlockPos(99 + i / 3, 94, 99 + i % 3)));
        }
        String armour = " 1 [ItemEnchantments[levels={Holder[key=PROTECTION]=4}]], NETHERITE_";
        assertEquals("[NETHERITE_HELMET" + armour + "CHESTPLATE" + armour + "LEGGINGS" + armour + "BOOTS" + armour
            + "SWORD 1 [ItemEnchantments[levels={Holder[key=SHARPNESS]=5}]], ENDER_PEARL 16 [], "
            + "WATER_BUCKET 1 [], TOTEM_OF_UNDYING 1 [], GOLDEN_CARROT 10 []]",
            level.chests.get(new BlockPos(101, 95, 100)).items.values().stream()
                .map(stack -> stack.item() + " " + stack.count() + " " + stack.components().values()).toList().toString());
        // Allowing 11 either side of radius 20 means each zombie must stand 9 to 31 blocks from
        // the centre.
        assertTrue(level.entities.stream().filter(Zombie.class::isInstance).allMatch(zombie -> ((Zombie) zombie).persistent
            && zombie.getY() == 64 && Math.abs(Math.hypot(zombie.getX() - 100.5, zombie.getZ() - 100.5) - 20) <= 11));
        assertTrue(player.getY() == 95 && level.dayTime == 18000);
        assertEquals("4 [00:00 | Zombies: 0 NaN RED]", play("/zombiRoyal 2"));
    }

    @Test
    void playerKillsEndTheRound() {
        // Killing the plain monster changes nothing; one of two zombies killed gives progress 0.5.
        assertEquals("1 [00:00 | Zombies: 1 0.5 RED]", play("/zombiRoyal 2", "spawn", "kill monster", "kill zombie"));
        assertEquals("0 [00:00 | COMPLETE! 1.0 GREEN]", play("kill zombie"));
        assertEquals(1000, level.dayTime);
        player.setPos(100.5, 64, 100.5);
        // i = 4095 reaches (132, 63, 132), so water covers 69 to 132 on both axes, under the whole
        // ring, and no zombie spawns.
        for (int i = 0; i < 4096; i++) level.setBlock(new BlockPos(69 + i / 64, 63, 69 + i % 64), Blocks.WATER, 3);
        assertEquals("0 [00:00 | Zombies: 0 NaN RED]", play("/zombiRoyal 2"));
    }

    @Test
    void ticksRunTheRound() {
        Monster outside = new Monster();
        outside.setPos(135.5, 64, 100.5);
        level.addFreshEntity(outside);
        assertEquals("1 [00:01 | Zombies: 1 0.0 RED]",
            play("/zombiRoyal 1", "spawn", "/time set day", "tick 20"));
        assertTrue(level.entities.contains(outside) && level.entities.size() == 3 && level.dayTime == 1000);
        play("tick 380");
        assertEquals(18000, level.dayTime);
        // 20 + 380 = 400 ticks before the kill show as 00:20, and the timer stays there for 400
        // more ticks.
        assertEquals("0 [00:20 | COMPLETE! 1.0 GREEN]", play("kill zombie", "tick 400"));
        // One further tick then removes the bar.
        assertEquals("0 []", play("tick 1"));
    }
}
