// Brigadier stand-in.
package com.mojang.brigadier.context;

import java.util.*;

/**
 * Holds only integer arguments, unlike Brigadier, whose context holds any parsed type.
 */
public record CommandContext<S>(S source, Map<String, Integer> arguments) {
    public S getSource() { return source; }
}
