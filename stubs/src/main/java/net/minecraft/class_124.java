// Stand-in for the game's Formatting (class_124): the colours the mod uses, named as players see them.
package net.minecraft;

public enum class_124 {
    field_1075("aqua"), field_1060("green");

    private final String colour;

    class_124(String colour) {
        this.colour = colour;
    }

    @Override
    public String toString() {
        return colour;
    }
}
