package com.rensavio;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class IssueCommand {
    /**
     * Registers /issue <text>, the text being the rest of the line.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        register(dispatcher, "issue", "Issue");
    }

    /**
     * Registers /<name> <text>: logs the text with the sender's name and sends the sender the
     * commands.stuffed.<name> feedback. Without text the line is the dispatcher's syntax error.
     */
    static void register(CommandDispatcher<class_2168> dispatcher, String name, String kind) {
        dispatcher.register(class_2170.method_9247(name)
                .then(class_2170.method_9244("text", StringArgumentType.greedyString())
                        .executes(context -> {
                            String text = StringArgumentType.getString(context, "text");
                            System.out.println("[Stuffed] " + kind + " from " + context.getSource().method_9214() + ": " + text);

                            context.getSource().method_9226(() -> class_2561.method_43471("commands.stuffed." + name), false);
                            return 1;
                        })
                )
        );
    }
}
