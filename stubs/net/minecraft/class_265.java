// Stand-in for the game's VoxelShape: a list of boxes.
package net.minecraft;

import java.util.List;

public record class_265(List<class_238> boxes) {
    /** Drops repeated boxes and boxes that lie inside another. */
    public class_265 method_1097() {
        // Boxes that merely touch stay separate; the game's simplify merges them into fewer boxes.
        List<class_238> distinct = boxes.stream().distinct().toList();
        return new class_265(distinct.stream().filter(box -> distinct.stream().noneMatch(other -> other != box && other.contains(box))).toList());
    }

    public boolean method_1110() { return boxes.isEmpty(); }

    public void method_1089(class_259.BoxConsumer consumer) {
        boxes.forEach(b -> consumer.consume(b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ()));
    }
}
