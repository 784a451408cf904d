// Game stand-in.
package net.minecraft.world.item;

import java.util.*;

public record ItemStack(Items item, int count, Map<Object, Object> components) {
    public ItemStack(Items item) { this(item, 1); }
    public ItemStack(Items item, int count) { this(item, count, new HashMap<>()); }
    /**
     * Returns nothing, unlike the game's set, which returns the previous value.
     */
    public void set(Object component, Object value) { components.put(component, value); }
}
