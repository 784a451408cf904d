// Game stand-in start: loads the mod and runs typed lines.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.zombie.*;

public class Main {
    /**
     * Unlike anything in the game's Main, clears every listener list, runs the main and client
     * entrypoints listed in fabric.mod.json, and returns a player at ground level in a new server.
     */
    public static ServerPlayer start() throws Exception {
        List.of(CommandRegistrationCallback.EVENT, ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY,
            ServerTickEvents.END_SERVER_TICK).forEach(List::clear);
        var entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream(
            "/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance())
                .onInitializeClient();
        }
        ServerPlayer player = new ServerPlayer();
        player.setPos(100.5, ServerLevel.GROUND, 100.5);
        new MinecraftServer().level.addFreshEntity(player);
        return player;
    }

    public static void type(ServerPlayer player, String line) {
        ServerLevel level = player.level();
        String[] words = line.split(" ");
        switch (words[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) level.getServer().tick();
            }
            case "kill" -> level.entities.stream()
                .filter(e -> e instanceof Monster && e instanceof Zombie == words[1].equals("zombie"))
                .findFirst().ifPresent(killed -> {
                    killed.discard();
                    ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.forEach(
                        listener -> listener.afterKilledOtherEntity(level, player, killed, new DamageSource()));
                });
            case "spawn" -> {
                Monster monster = new Monster();
                monster.setPos(player.getX() + 5, ServerLevel.GROUND, player.getZ());
                level.addFreshEntity(monster);
            }
            case "open" -> level.chests.values().forEach(chest -> System.out.println("chest: " + chest.items.values()));
            default -> level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(player), line);
        }
    }

    public static String zombiesAndBars(ServerPlayer player) {
        return player.level().entities.stream().filter(Zombie.class::isInstance).count() + " "
            + player.bossBars.stream().map(bar -> bar.name.text() + " " + bar.progress + " " + bar.color).toList();
    }

    /**
     * Loops over lines from standard input instead of starting a dedicated server as the game's
     * Main does.
     */
    public static void main(String[] args) throws Exception {
        ServerPlayer player = start();
        for (Scanner input = new Scanner(System.in); input.hasNextLine(); player.chat.clear()) {
            type(player, input.nextLine());
            ServerLevel level = player.level();
            BlockPos at = new BlockPos((int) player.getX(), (int) player.getY(), (int) player.getZ());
            player.chat.forEach(message -> System.out.println("chat: " + message.text()));
            System.out.println(at + " on " + level.getBlockState(at.offset(0, -1, 0)) + ", day time " + level.dayTime
                + ", monsters " + level.entities.stream().filter(Monster.class::isInstance).count()
                + ", zombies " + zombiesAndBars(player));
        }
    }
}
