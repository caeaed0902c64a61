// Stand-in for the game's server player (class_3222): its profile, and the screen its messages go to.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.function.Consumer;

public record class_3222(GameProfile profile, Consumer<class_2561> screen) {
    public GameProfile method_7334() {
        return profile;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        screen.accept(message);
    }
}
