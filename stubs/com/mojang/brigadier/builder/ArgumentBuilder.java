// Brigadier stand-in.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import java.util.*;

public record ArgumentBuilder<S>(String name, IntegerArgumentType type, List<ArgumentBuilder<S>> children,
                                 Command<S> command) {
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    /**
     * Returns a copy sharing the child list, unlike Brigadier, which sets the command on this
     * builder.
     */
    public ArgumentBuilder<S> executes(Command<S> command) { return new ArgumentBuilder<>(name, type, children, command); }
}
