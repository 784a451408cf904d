// Game stand-in.
package net.minecraft.core;

import java.util.*;

public record Registry<T>(Set<?> keys) {
    /**
     * An absent key throws NoSuchElementException here; the game throws IllegalStateException.
     */
    public Holder<T> getOrThrow(Object key) { return Optional.of(key).filter(keys::contains).map(Holder<T>::new).orElseThrow(); }
}
