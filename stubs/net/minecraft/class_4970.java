// Stand-in for the game's AbstractBlock and its Settings.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    /** The world calls it when the block at pos is replaced or removed. */
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) { }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return method_9530(state, world, pos, context); }

    protected boolean method_9579(class_2680 state) { return false; }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }

    /**
     * Each setter except replaceable ignores its argument and returns this, unlike the game, which
     * stores the strength, sounds, key and the other settings.
     */
    public static class class_2251 {
        boolean replaceable;

        public static class_2251 method_9637() { return new class_2251(); }
        public class_2251 method_63500(class_5321<class_2248> key) { return this; }
        public class_2251 method_9632(float strength) { return this; }
        public class_2251 method_9626(class_2498 sounds) { return this; }
        public class_2251 method_22488() { return this; }
        public class_2251 method_26236(class_4973 solidBlock) { return this; }
        public class_2251 replaceable() { replaceable = true; return this; }
    }

    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
}
