// Stand-in for the game's BlockView: passed through.
package net.minecraft;

public interface class_1922 { }
