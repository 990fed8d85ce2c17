// Stand-in for the game's VertexConsumerProvider: passed through.
package net.minecraft;

public interface class_4597 { }
