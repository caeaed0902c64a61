// Stand-in for the game's play network handler (class_3244): the connection of one joined player.
package net.minecraft;

public record class_3244(class_3222 player) {
    public class_3222 method_32311() {
        return player;
    }
}
