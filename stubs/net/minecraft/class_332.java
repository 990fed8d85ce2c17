// Stand-in for the game's DrawContext: prints each fill and text with its place and colour.
package net.minecraft;

public class class_332 {
    private final int width, height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }
    public int method_51443() { return height; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        class_1937.show(String.format("[fill] %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        class_1937.show(String.format("[text] \"%s\" at %d,%d #%08X", text, x, y, color));
        return x + font.method_1727(text);
    }
}
