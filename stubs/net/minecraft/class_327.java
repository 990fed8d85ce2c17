// Stand-in for the game's TextRenderer: six pixels a character.
package net.minecraft;

public class class_327 {
    /**
     * Every character counts six pixels here; the game measures each glyph.
     */
    public int method_1727(String text) { return 6 * text.length(); }
}
