// Stand-in for the game's command source (class_2168): a player typing commands.
package net.minecraft;

import java.util.function.Supplier;

public record class_2168(class_3222 player) {
    public String method_9214() {
        return player.profile().name();
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        player.method_7353(feedback.get(), false);
    }

    public void method_45068(class_2561 message) {
        player.method_7353(message, false);
    }
}
