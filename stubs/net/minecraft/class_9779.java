// Stand-in for the game's RenderTickCounter: passed through.
package net.minecraft;

public interface class_9779 { }
