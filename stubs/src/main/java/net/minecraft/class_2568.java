// Stand-in for the game's HoverEvent (class_2568) in its newer shape: an interface whose subtype takes the text.
package net.minecraft;

public interface class_2568 {
    record ShowText(class_2561 value) implements class_2568 {}
}
