// Game stand-in.
package net.minecraft.core;

import java.util.*;

public record RegistryAccess(Map<?, Registry<?>> registries) {
    /**
     * An absent registry throws NullPointerException here; the game throws IllegalStateException.
     */
    public <T> Registry<T> lookupOrThrow(Object key) { return (Registry<T>) Objects.requireNonNull(registries.get(key)); }
}
