// Stand-in for the game's player manager (class_3324) in the shape without PlayerConfigEntry; method_14569 is isOperator.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.Set;

public record class_3324(Set<GameProfile> operators) {
    public boolean method_14569(GameProfile profile) {
        return operators.contains(profile);
    }
}
