// Stand-in for the game's ItemGroups (class_7706): the key of the building-blocks tab.
package net.minecraft;

public class class_7706 {
    public static final class_5321<?> field_40195 = new class_5321<>(class_2960.method_60655("minecraft", "item_group"), class_2960.method_60655("minecraft", "building_blocks"));
}
