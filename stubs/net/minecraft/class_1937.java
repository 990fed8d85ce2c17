// Stand-in for the game's World: block states by position and a list of entities; sounds are printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1922 {
    public static final class_2680 AIR = new class_2248(class_4970.class_2251.method_9637().replaceable()).method_9564();

    public final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    public final List<class_1297> entities = new ArrayList<>();

    /** What a person would see or hear. */
    public static void show(String line) { System.out.println(line); }

    public boolean method_8608() { return !(this instanceof class_3218); }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, AIR); }

    /**
     * Flags are ignored: no neighbour updates or client syncing as in the game.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (state.method_26204() == AIR.method_26204()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.method_26204() != state.method_26204() && this instanceof class_3218 server) {
            old.method_26204().method_66388(old, server, pos, false);
        }
        return true;
    }

    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26204() == AIR.method_26204()) return false;
        // Prints rather than dropping item stacks or playing break effects.
        show("[break] " + state + " at " + pos + (drop ? ", dropping it" : ""));
        return method_8652(pos, AIR, 3);
    }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        show(String.format("[sound] %s at %.2f %.2f %.2f, volume %.1f, pitch %.1f", sound, x, y, z, volume, pitch));
    }

    /** One game tick: each entity that rides nothing ticks, then its riders through tickRiding. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.method_31481() || entity.method_5854() != null) continue;
            entity.method_5773();
            List.copyOf(entity.method_5685()).forEach(class_1297::method_5842);
        }
    }
}
