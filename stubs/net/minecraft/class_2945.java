// Stand-in for the game's DataTracker: its Builder is passed through.
package net.minecraft;

public class class_2945 {
    public static class class_9222 { }
}
