// Game stand-in.
package net.minecraft.world.level.block;

public enum Blocks {
    AIR, WATER, SMOOTH_STONE, CHEST;

    /**
     * Returns the block itself; the game returns a separate BlockState.
     */
    public Blocks defaultBlockState() { return this; }
    public boolean liquid() { return this == WATER; }
}
