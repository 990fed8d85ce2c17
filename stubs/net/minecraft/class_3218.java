// Stand-in for the game's ServerWorld: particles are printed.
package net.minecraft;

public class class_3218 extends class_1937 {
    public int method_65096(class_2960 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        show(String.format("[particles] %d %s at %.2f %.2f %.2f, spread %.1f %.1f %.1f", count, particle, x, y, z, dx, dy, dz));
        // Returns the count asked for; the game returns how many players were sent the particles.
        return count;
    }
}
