// Stand-in for the game's ItemPlacementContext.
package net.minecraft;

public record class_1750(class_1937 world, class_1657 player, class_2338 pos, class_2350 playerFacing) {
    public class_2350 method_8042() { return playerFacing; }
}
