package com.rensavio;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * The block of each stuffed animal; stuffed.java gives it wool sounds, no full opacity and its key.
 */
public class StuffedAnimalBlock extends class_2248 {
    public StuffedAnimalBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
