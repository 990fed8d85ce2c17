// Stand-in for the game's Vec3d.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public class_243 method_1021(double factor) { return new class_243(x * factor, y * factor, z * factor); }
    public double method_37267() { return Math.sqrt(x * x + z * z); }

    @Override public String toString() { return String.format("%.3f %.3f %.3f", x, y, z); }
}
