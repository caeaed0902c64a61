// Stand-in for the game's Text (class_2561): a translation key with its arguments and style.
package net.minecraft;

import java.util.function.UnaryOperator;

/**
 * A class here; the game's Text is an interface, with its styling methods on MutableText.
 */
public class class_2561 {
    public final String key;
    public final Object[] args;
    public class_2583 style = new class_2583(null, false, null, null);

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public class_2561 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public class_2561 method_27692(class_124 formatting) {
        style = style.method_10977(formatting);
        return this;
    }
}
