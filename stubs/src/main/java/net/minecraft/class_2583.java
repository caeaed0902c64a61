// Stand-in for the game's Style (class_2583): colour, underline, hover and click event.
package net.minecraft;

public record class_2583(class_124 color, boolean underline, class_2568 hover, class_2558 click) {
    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, underline, hover, click);
    }

    /**
     * Null throws here on unboxing; the game's Style takes null as unset.
     */
    public class_2583 method_30938(Boolean underline) {
        return new class_2583(color, underline, hover, click);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(color, underline, hover, click);
    }

    public class_2583 method_10958(class_2558 click) {
        return new class_2583(color, underline, hover, click);
    }
}
