// Stand-in for the game's ItemStack: a stack of one item.
package net.minecraft;

public record class_1799(class_1792 item) {
    @Override public String toString() { return "1 " + item; }
}
