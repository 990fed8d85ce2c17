// Stand-in for the game's BlockState: a block and its property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_2680(class_2248 block, Map<class_2754<?>, Object> values) {
    public class_2248 method_26204() { return block; }

    /**
     * Accepts any property or value; the game throws for one the block lacks.
     */
    public <T extends Comparable<T>> class_2680 method_11657(class_2754<T> property, T value) {
        Map<class_2754<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2754<T> property) { return (T) values.get(property); }

    public boolean method_45474() { return block.settings.replaceable; }

    public class_2464 method_26217() { return class_2464.field_11458; }

    public class_265 getOutlineShape(class_1922 world, class_2338 pos) { return block.method_9530(this, world, pos, null); }

    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
