// Stand-in for the game's ActionResult.
package net.minecraft;

public enum class_1269 {
    /**
     * Only success and pass here; the game has more.
     */
    field_5812("success"), field_5811("pass");

    private final String name;

    class_1269(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
