// Stand-in for the game's ParticleTypes: a particle type is its identifier.
package net.minecraft;

public final class class_2398 {
    public static final class_2960 field_17430 = class_2960.method_60655("minecraft", "campfire_cosy_smoke");
}
