// Stand-in for the game's BlockSoundGroup (class_2498): the wool sounds.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11543 = new class_2498();
}
