// Stand-in for the game's BlockRenderType: every block here is drawn as a model.
package net.minecraft;

public enum class_2464 { field_11458 }
