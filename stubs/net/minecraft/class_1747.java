// Stand-in for the game's BlockItem.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** As the game places it: the block's placement state, set into the world, then the block's onPlaced. */
    public class_1269 place(class_1750 context) {
        class_1937 world = context.world();
        class_2680 state = block.method_9605(context);
        // Only replaceability is checked here; the game also tests collisions and placement rules.
        if (state == null || !world.method_8320(context.pos()).method_45474()) return class_1269.field_5811;
        world.method_8652(context.pos(), state, 11);
        block.method_9567(world, context.pos(), state, context.player(), new class_1799(this));
        return class_1269.field_5812;
    }
}
