// Stand-in for the game's DamageSource: passed through.
package net.minecraft;

public class class_1282 { }
