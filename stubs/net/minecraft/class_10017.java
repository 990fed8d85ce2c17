// Stand-in for the game's EntityRenderState: passed through.
package net.minecraft;

public class class_10017 { }
