// Stand-in for the game's MathHelper.
package net.minecraft;

public final class class_3532 {
    /**
     * Exact sine, unlike the game's table lookup.
     */
    public static float method_15374(float radians) { return (float) Math.sin(radians); }
    public static float method_15362(float radians) { return (float) Math.cos(radians); }
}
