// Stand-in for Minecraft's CriteriaTriggers.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.TameAnimalTrigger;

public class CriteriaTriggers {
    public static final TameAnimalTrigger TAME_ANIMAL = new TameAnimalTrigger();
}
