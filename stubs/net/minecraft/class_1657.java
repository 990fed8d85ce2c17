// Stand-in for the game's PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    protected boolean sneaking;

    protected class_1657(class_1937 world) { super(new class_1299<>(class_2960.method_60655("minecraft", "player")), world); }

    @Override protected void method_5693(class_2945.class_9222 builder) { }
    @Override protected void method_5749(class_2487 nbt) { }
    @Override protected void method_5652(class_2487 nbt) { }

    /** shouldDismount: true while the player sneaks. */
    public boolean method_21824() { return sneaking; }

    @Override public void method_5842() {
        // Dismounts on either side; the game does so only off the client.
        if (method_5854() != null && method_21824()) {
            method_5848();
            sneaking = false;
        } else {
            super.method_5842();
        }
    }
}
