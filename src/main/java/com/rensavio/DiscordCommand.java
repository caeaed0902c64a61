/*
 * Registers a "discord" command that sends the caller a translated link, styled with a hover text
 * and a click action that opens the invite URL, followed by a second translated message that takes
 * "/suggest" and "/report" as arguments.
 */
package com.rensavio;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class DiscordCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("discord")
                .executes(context -> {

                    // Compat builds both events each time the command runs, so a failed reflective
                    // lookup shows up as an exception at execution, not at registration.
                    class_2561 linkText = class_2561.method_43471("commands.stuffed.discordcmd")
                            .method_27694(style -> style
                                    .method_10977(class_124.field_1075)
                                    .method_30938(true)
                                    .method_10949(Compat.showText(class_2561.method_43471("commands.stuffed.discordcmd.hover")))
                                    .method_10958(Compat.openUrl(stuffed.DISCORD_INVITE))
                            );

                    context.getSource().method_9226(() -> linkText, false);

                    context.getSource().method_45068(
                            class_2561.method_43469("commands.stuffed.discordmsg", "/suggest", "/report")
                    );

                    // Returning 1 reports a single success to the dispatcher.
                    return 1;
                })
        );
    }
}
