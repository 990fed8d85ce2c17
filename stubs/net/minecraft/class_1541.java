// Stand-in for the game's TntEntity: falls, counts its fuse down and explodes (printed).
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;

    /**
     * The igniter is ignored here.
     */
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        super(new class_1299<>(class_2960.method_60655("minecraft", "tnt")), world);
        method_5814(x, y, z);
    }

    public void method_6967(int fuse) { this.fuse = fuse; }

    public int getFuse() { return fuse; }

    @Override protected void method_5693(class_2945.class_9222 builder) { }
    @Override protected void method_5749(class_2487 nbt) { }
    @Override protected void method_5652(class_2487 nbt) { }

    @Override public void method_5773() {
        super.method_5773();
        class_243 velocity = method_18798();
        velocity = new class_243(velocity.x(), velocity.y() - 0.04, velocity.z());
        method_5784(class_1313.field_6308, velocity);
        method_18799(velocity.method_1021(0.98));
        if (--fuse <= 0) {
            // Prints and discards; the game's explosion breaks blocks and hurts entities.
            class_1937.show("[explosion] " + this);
            method_31472();
        }
    }
}
