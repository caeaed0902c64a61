/*
 * Builds click and hover event objects and runs operator checks through reflection, so one build
 * works with event types shaped either as interfaces with nested subtypes or as classes taking an
 * action enum. openUrl and showText first test whether the event type is an interface. If it is,
 * findSubtypeCtor takes the first nested class whose constructor accepts the value. If not,
 * findEnumCtor finds an (enum, value) constructor and findAction picks the constant by its
 * serialized name. The class keeps no state, and every reflective failure surfaces as an unchecked
 * exception.
 */
package com.rensavio;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URI;

import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_3542;
import net.minecraft.server.MinecraftServer;

/** Reflective shim over ClickEvent/HoverEvent and operator-check shapes that differ between game versions. */
public final class Compat {

    private Compat() {}

    /**
     * URI.create throws IllegalArgumentException on a malformed url before any reflection runs.
     * The interface shape is given the URI, and the enum shape is given the raw string.
     */
    public static class_2558 openUrl(String url) {
        URI uri = URI.create(url);
        if (class_2558.class.isInterface()) {
            Constructor<?> ctor = findSubtypeCtor(class_2558.class, URI.class);
            return (class_2558) instantiate(ctor, uri);
        }
        Constructor<?> ctor = findEnumCtor(class_2558.class, String.class);
        // The action enum is read from the matched constructor's first parameter, so no enum class
        // name is hard-coded.
        Object action = findAction(ctor.getParameterTypes()[0], "open_url");
        return (class_2558) instantiate(ctor, action, url);
    }

    public static class_2568 showText(class_2561 text) {
        if (class_2568.class.isInterface()) {
            Constructor<?> ctor = findSubtypeCtor(class_2568.class, class_2561.class);
            return (class_2568) instantiate(ctor, text);
        }
        // On the enum shape the value parameter must be declared exactly as Object, not
        // class_2561, for the lookup to match.
        Constructor<?> ctor = findEnumCtor(class_2568.class, Object.class);
        Object action = findAction(ctor.getParameterTypes()[0], "show_text");
        return (class_2568) instantiate(ctor, action, text);
    }

    /** Reflective isOperator check across PlayerConfigEntry / legacy shapes. */
    public static boolean isOperator(MinecraftServer server, class_3222 player) {
        GameProfile profile = player.method_7334();
        Object pm = server.method_3760();
        // Only a ClassNotFoundException for the entry class drops to the GameProfile overload. A
        // missing constructor or method on the newer shape goes to the outer catch as a failure.
        try {
            Class<?> entryCls = Class.forName("net.minecraft.class_11560"); // PlayerConfigEntry
            Object entry = entryCls.getConstructor(GameProfile.class).newInstance(profile);
            Method m = pm.getClass().getMethod("method_14569", entryCls);
            return (Boolean) m.invoke(pm, entry);
        } catch (ClassNotFoundException classNotFound) {
            // older API without PlayerConfigEntry
            try {
                Method m = pm.getClass().getMethod("method_14569", GameProfile.class);
                return (Boolean) m.invoke(pm, profile);
            } catch (ReflectiveOperationException fallback) {
                throw new RuntimeException("isOperator reflection failed", fallback);
            }
        } catch (ReflectiveOperationException other) {
            throw new RuntimeException("isOperator reflection failed", other);
        }
    }

    // ---- internal helpers ----

    private static Constructor<?> findSubtypeCtor(Class<?> sealedType, Class<?> paramType) {
        // Returns the first nested class, in array order, that declares a constructor taking
        // exactly paramType. A constructor declared with a supertype of paramType is not found.
        // setAccessible allows non-public constructors.
        for (Class<?> sub : sealedType.getDeclaredClasses()) {
            try {
                Constructor<?> c = sub.getDeclaredConstructor(paramType);
                c.setAccessible(true);
                return c;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new IllegalStateException("No " + sealedType.getName() + " subtype with constructor("
                + paramType.getName() + ")");
    }

    private static Constructor<?> findEnumCtor(Class<?> eventType, Class<?> valueType) {
        for (Constructor<?> c : eventType.getDeclaredConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            // Requires exactly two parameters, an enum then valueType itself. For example,
            // (Action, String) matches for openUrl, but showText needs (Action, Object).
            if (p.length == 2 && p[0].isEnum() && p[1] == valueType) {
                c.setAccessible(true);
                return c;
            }
        }
        throw new IllegalStateException("No " + eventType.getName() + " constructor(<enum>, "
                + valueType.getName() + ")");
    }

    private static Object findAction(Class<?> actionEnum, String stableName) {
        for (Object constant : actionEnum.getEnumConstants()) {
            // Only constants implementing class_3542 are compared, and only by their method_15434
            // string, so "open_url" must be a serialized name, not a Java constant name.
            if (constant instanceof class_3542 id && stableName.equals(id.method_15434())) {
                return constant;
            }
        }
        throw new IllegalStateException("No action '" + stableName + "' in " + actionEnum.getName());
    }

    private static Object instantiate(Constructor<?> ctor, Object... args) {
        try {
            // Exceptions thrown by the constructor arrive wrapped in InvocationTargetException, so
            // they too become a RuntimeException naming the constructor.
            return ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Compat reflection failed for " + ctor, e);
        }
    }
}
