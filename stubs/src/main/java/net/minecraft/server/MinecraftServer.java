// Stand-in for the game's server: its player manager, whether it is dedicated, and its tasks, run at once.
package net.minecraft.server;

import net.minecraft.class_3324;

public record MinecraftServer(class_3324 playerManager, boolean dedicated) {
    public class_3324 method_3760() {
        return playerManager;
    }

    public boolean method_3816() {
        return dedicated;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
