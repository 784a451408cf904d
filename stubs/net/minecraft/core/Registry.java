// Game stand-in.
package net.minecraft.core;

import java.util.*;

public record Registry<T>(Set<?> keys) {
    public Holder<T> getOrThrow(Object key) {
        if (!keys.contains(key)) throw new IllegalStateException("Missing registry entry: " + key);
        return new Holder<>(key);
    }
}
