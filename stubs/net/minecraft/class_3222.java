// Stand-in for the game's ServerPlayerEntity: its input, and the actions a player takes in the world.
package net.minecraft;

public class class_3222 extends class_1657 {
    private class_10185 input = class_10185.of(java.util.List.of());

    public class_3222(class_3218 world) { super(world); }

    public class_10185 method_63562() { return input; }

    /** The keys held from now on, as the client reports them; sneak also sets sneaking. */
    public void setInput(class_10185 input) {
        this.input = input;
        sneaking = input.comp_3164();
    }

    public class_1269 useBlock(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        // The hit result is null here; the game passes where the block was hit.
        return state.method_26204().method_55766(state, method_37908(), pos, this, null);
    }

    public void breakBlock(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        state.method_26204().method_9576(method_37908(), pos, state, this);
        method_37908().method_8652(pos, class_1937.AIR, 3);
    }

    public class_1269 interact(class_1297 entity) { return entity.method_5688(this, class_1268.field_5808); }

    public boolean attack(class_1297 entity) { return entity.method_64397((class_3218) method_37908(), new class_1282(), 1.0f); }
}
