// Stand-in for the game's PlayerInput: forward, backward, left, right, jump, sneak, sprint.
package net.minecraft;

import java.util.List;

public record class_10185(boolean comp_3159, boolean comp_3160, boolean comp_3161, boolean comp_3162,
                          boolean comp_3163, boolean comp_3164, boolean comp_3165) {
    /** The keys held, by name: forward back left right jump sneak sprint. */
    public static class_10185 of(List<String> keys) {
        return new class_10185(keys.contains("forward"), keys.contains("back"), keys.contains("left"), keys.contains("right"),
            keys.contains("jump"), keys.contains("sneak"), keys.contains("sprint"));
    }
}
