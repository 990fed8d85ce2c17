// Stand-in for the game's EntityType and its Builder.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_2960 id;

    public class_1299(class_2960 id) { this.id = id; }

    @Override public String toString() { return id.toString(); }

    public static class class_1300<T extends class_1297> {
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(); }
        public class_1300<T> method_17687(float width, float height) { return this; }
        /**
         * Keeps only the key's identifier; the game's type also keeps the factory, group and size.
         */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) { return new class_1299<>(key.value()); }
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
