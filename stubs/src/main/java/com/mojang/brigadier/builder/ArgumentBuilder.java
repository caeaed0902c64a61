// Stand-in for Brigadier's literal and required-argument builders: a node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;

    /** A literal word when type is null, else an argument stored under name. */
    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** The command that the rest of the line leads to from this node, its arguments put aside; null if none. */
    public Command<S> find(String rest, Map<String, Object> arguments) {
        if (rest.isEmpty()) {
            return command;
        }
        for (ArgumentBuilder<S> child : children) {
            if (child.type != null) {
                arguments.put(child.name, rest);
                return child.command;
            }
            if (rest.equals(child.name) || rest.startsWith(child.name + " ")) {
                return child.find(rest.substring(Math.min(rest.length(), child.name.length() + 1)), arguments);
            }
        }
        return null;
    }
}
