// Stand-in for the game's NbtCompound: passed through.
package net.minecraft;

public class class_2487 { }
