// Stand-in for the game's EntityDimensions: passed through.
package net.minecraft;

public class class_4048 { }
