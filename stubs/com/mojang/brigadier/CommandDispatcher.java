// Brigadier stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null, new ArrayList<>(), null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String line, S source) throws CommandSyntaxException {
        Map<String, Integer> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        for (String word : line.split(" ")) {
            // Splits on single spaces and takes the first argument child or matching literal,
            // whereas Brigadier reads with a string reader and prefers a matching literal.
            node = node.children().stream().filter(child -> child.type() != null || child.name().equals(word))
                .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown command: " + line));
            if (node.type() != null) arguments.put(node.name(), node.type().parse(word));
        }
        if (node.command() == null) throw new CommandSyntaxException("Incomplete command: " + line);
        return node.command().run(new CommandContext<>(source, arguments));
    }
}
