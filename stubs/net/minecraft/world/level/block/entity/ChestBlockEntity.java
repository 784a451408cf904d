// Game stand-in.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.world.item.*;

public class ChestBlockEntity {
    public final Map<Integer, ItemStack> items = new TreeMap<>();

    /**
     * Any slot number is accepted here, unlike the game's 27-slot chest.
     */
    public void setItem(int slot, ItemStack stack) { items.put(slot, stack); }
}
