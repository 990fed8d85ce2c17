// Stand-in for the game's ShapeContext: passed through.
package net.minecraft;

public interface class_3726 { }
