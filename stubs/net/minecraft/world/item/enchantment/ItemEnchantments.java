// Game stand-in.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.*;

public record ItemEnchantments(Map<?, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public static class Mutable extends HashMap<Object, Integer> {
        public Mutable(ItemEnchantments enchantments) { super(enchantments.levels); }
        /**
         * Stores any level, whereas the game removes the entry at zero or below.
         */
        public void set(Holder<Enchantment> enchantment, int level) { put(enchantment, level); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(Map.copyOf(this)); }
    }
}
