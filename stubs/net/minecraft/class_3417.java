// Stand-in for the game's SoundEvents.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14702 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.firework_rocket.launch"));
}
