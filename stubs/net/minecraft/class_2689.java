// Stand-in for the game's StateManager and its Builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2689<O, S> {
    private final S defaultState;

    public class_2689(S defaultState) { this.defaultState = defaultState; }

    public S method_11664() { return defaultState; }

    public static class class_2690<O, S> {
        final List<class_2754<?>> properties = new ArrayList<>();

        /**
         * No name or duplicate checks, which the game's builder makes.
         */
        public class_2690<O, S> method_11667(class_2754<?>... added) {
            Collections.addAll(properties, added);
            return this;
        }
    }
}
