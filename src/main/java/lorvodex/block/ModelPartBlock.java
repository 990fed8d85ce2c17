package lorvodex.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

import lorvodex.ThunderDropBiplane;
import lorvodex.entity.BiplaneEntity;

/**
 * Biplane structure block with per-facing VoxelShape collision and structure management.
 *
 * CASCADE SYSTEM:
 * - When any structure part is broken, all other parts immediately break too
 *
 * STRUCTURE ASSEMBLY:
 * - When the main block is placed, the rest of the structure is placed around it
 *   from ThunderDropBiplane's placement list, rotated to the main block's facing
 * - Using any registered part spawns the biplane entity, mounts the player
 *   and breaks the whole structure, the used part included
 */
public class ModelPartBlock extends class_2248 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    /**
     * Static, so it is shared by every instance and every world; while true, breaking a part does
     * not start another cascade.
     */
    private static boolean isBreakingStructure = false;
    private final String modelName;

    private final class_265 northShape;
    private final class_265 southShape;
    private final class_265 eastShape;
    private final class_265 westShape;

    /**
     * Maps positions to their main block's origin position.
     * When the main block is placed, the structure is assembled and all positions
     * are registered here so each block knows its "parent" main block.
     * This allows breaking any block to find all other blocks of the same structure.
     */
    public static final Map<class_2338, class_2338> BLOCK_TO_MAIN = new HashMap<>();

    // Structure dimensions for centering entity
    public static final int STRUCTURE_SIZE = 6;
    // Center offset from main block (0,0) to structure center
    public static final double STRUCTURE_CENTER_OFFSET_X = 2.5;
    public static final double STRUCTURE_CENTER_OFFSET_Y = 3.0;
    public static final double STRUCTURE_CENTER_OFFSET_Z = 2.5;

    public ModelPartBlock(class_4970.class_2251 settings, String modelName) {
        this(settings, modelName, class_259.method_1077());
    }

    public ModelPartBlock(class_4970.class_2251 settings, String modelName, class_265 northShape) {
        super(settings);
        this.modelName = modelName;
        this.northShape = northShape.method_1097();
        this.southShape = rotateShape(this.northShape, class_2350.field_11035);
        this.eastShape = rotateShape(this.northShape, class_2350.field_11034);
        this.westShape = rotateShape(this.northShape, class_2350.field_11039);
        method_9590(method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);

        if (!world.method_8608() && ThunderDropBiplane.isMainBlock(this)) {
            class_2350 facing = state.method_11654(FACING);
            placeStructure((class_3218) world, pos, facing);
        }
    }

    /**
     * Places all structure blocks around the main block at their placement offsets.
     */
    private void placeStructure(class_3218 world, class_2338 origin, class_2350 facing) {
        // The main block maps to itself, so breaking or using the main block finds its own
        // structure.
        BLOCK_TO_MAIN.put(origin.method_10062(), origin.method_10062());

        for (ThunderDropBiplane.BlockPlacement placement : ThunderDropBiplane.getStructurePlacements()) {
            // The main block is already in place at the origin, so only the other parts are
            // placed.
            if (placement.block() == ThunderDropBiplane.MAIN_BLOCK) {
                continue;
            }

            int[] rotated = rotateOffset(placement.offsetX(), placement.offsetZ(), facing);
            class_2338 targetPos = origin.method_10069(rotated[0], placement.offsetY(), rotated[1]);

            // Only replaceable positions are filled; a blocked offset is skipped and never
            // registered, so the structure can be incomplete.
            if (world.method_8320(targetPos).method_45474()) {
                class_2680 siblingState = placement.block().method_9564().method_11657(FACING, facing);
                // Flag 3 both notifies neighbours and sends the change to clients.
                world.method_8652(targetPos, siblingState, 3);
                BLOCK_TO_MAIN.put(targetPos.method_10062(), origin.method_10062());
            }
        }
    }

    /**
     * Rotates an offset based on the facing direction.
     * The offsets are defined for facing=NORTH.
     * For other directions, we rotate the offsets accordingly.
     */
    private int[] rotateOffset(int offsetX, int offsetZ, class_2350 facing) {
        // Offsets are written for NORTH. SOUTH turns them 180 degrees and EAST/WEST 90 degrees,
        // e.g. offset (2, 1) becomes (-1, 2) for EAST and (1, -2) for WEST.
        return switch (facing) {
            case field_11043 -> new int[]{offsetX, offsetZ};
            case field_11035 -> new int[]{-offsetX, -offsetZ};
            case field_11034 -> new int[]{-offsetZ, offsetX};
            case field_11039 -> new int[]{offsetZ, -offsetX};
            default -> new int[]{offsetX, offsetZ};
        };
    }

    /**
     * Gets the main block position for this block, or null if not part of a structure.
     */
    @Nullable
    public static class_2338 getMainBlockPos(class_2338 pos) {
        return BLOCK_TO_MAIN.get(pos);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // A break during a running cascade is skipped here, so each removed sibling does not
        // rescan the map.
        if (!world.method_8608() && !isBreakingStructure) {
            cascadeBreak(world, pos);
        }
        return super.method_9576(world, pos, state, player);
    }

    /**
     * Breaks all other connected structure blocks.
     */
    private void cascadeBreak(class_1937 world, class_2338 brokenPos) {
        // A position not in the map (never assembled, or already cascaded) breaks only itself.
        class_2338 mainPos = BLOCK_TO_MAIN.get(brokenPos);
        if (mainPos == null) {
            return;
        }

        isBreakingStructure = true;
        try {
            // Find and break all other blocks that claim this broken main position
            List<class_2338> toRemove = new ArrayList<>();
            for (var entry : BLOCK_TO_MAIN.entrySet()) {
                if (entry.getValue().equals(mainPos)) {
                    toRemove.add(entry.getKey());
                }
            }

            for (class_2338 targetPos : toRemove) {
                BLOCK_TO_MAIN.remove(targetPos);

                // Don't re-break the block that triggered this
                if (!targetPos.equals(brokenPos)) {
                    class_2680 siblingState = world.method_8320(targetPos);
                    // Only positions still holding one of these blocks are destroyed, and without
                    // drops; anything else at a stale position is left alone.
                    if (siblingState.method_26204() instanceof ModelPartBlock) {
                        world.method_22352(targetPos, false);
                    }
                }
            }
        } finally {
            // Reset in finally so an exception mid-cascade cannot leave later breaks unable to
            // cascade.
            isBreakingStructure = false;
        }
    }

    private class_265 getShapeForFacing(class_2350 facing) {
        return switch (facing) {
            case field_11035 -> southShape;
            case field_11034 -> eastShape;
            case field_11039 -> westShape;
            default -> northShape;
        };
    }

    private static class_265 rotateShape(class_265 shape, class_2350 facing) {
        // An empty shape has no boxes to rotate and NORTH is the source orientation, so both
        // return the input unchanged.
        if (facing == class_2350.field_11043 || shape.method_1110()) {
            return shape;
        }

        // A one-element array, because the box callback lambda cannot assign a local variable.
        class_265[] rotated = new class_265[]{class_259.method_1073()};
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> {
            double rotatedMinX, rotatedMaxX, rotatedMinZ, rotatedMaxZ;
            switch (facing) {
                case field_11035 -> {
                    // Mirrors within the unit cube: for SOUTH a box spanning x 0.2..0.5 ends up
                    // spanning 0.5..0.8.
                    rotatedMinX = 1 - maxX;
                    rotatedMaxX = 1 - minX;
                    rotatedMinZ = 1 - maxZ;
                    rotatedMaxZ = 1 - minZ;
                }
                case field_11034 -> {
                    rotatedMinX = 1 - maxZ;
                    rotatedMaxX = 1 - minZ;
                    rotatedMinZ = minX;
                    rotatedMaxZ = maxX;
                }
                case field_11039 -> {
                    rotatedMinX = minZ;
                    rotatedMaxX = maxZ;
                    rotatedMinZ = 1 - maxX;
                    rotatedMaxZ = 1 - minX;
                }
                default -> {
                    rotatedMinX = minX;
                    rotatedMaxX = maxX;
                    rotatedMinZ = minZ;
                    rotatedMaxZ = maxZ;
                }
            }
            rotated[0] = class_259.method_1084(rotated[0],
                class_259.method_1081(rotatedMinX, minY, rotatedMinZ, rotatedMaxX, maxY, rotatedMaxZ));
        });
        // Simplifying merges the per-box unions into fewer boxes.
        return rotated[0].method_1097();
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // Clears this position's mapping when the block goes away by any route, not just through a
        // player break.
        BLOCK_TO_MAIN.remove(pos);
        super.method_66388(state, world, pos, moved);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return getShapeForFacing(state.method_11654(FACING));
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return getShapeForFacing(state.method_11654(FACING));
    }

    @Override
    protected boolean method_9579(class_2680 state) {
        return true;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608()) {
            class_2338 mainPos = getMainBlockPos(pos);
            if (mainPos == null) {
                // An unregistered part does nothing and lets the interaction pass on.
                return class_1269.field_5811;
            }

            // The centre offsets are written for NORTH and turn with the structure, as its parts do.
            double[] centerOffset = switch (state.method_11654(FACING)) {
                case field_11035 -> new double[]{-STRUCTURE_CENTER_OFFSET_X, -STRUCTURE_CENTER_OFFSET_Z};
                case field_11034 -> new double[]{-STRUCTURE_CENTER_OFFSET_Z, STRUCTURE_CENTER_OFFSET_X};
                case field_11039 -> new double[]{STRUCTURE_CENTER_OFFSET_Z, -STRUCTURE_CENTER_OFFSET_X};
                default -> new double[]{STRUCTURE_CENTER_OFFSET_X, STRUCTURE_CENTER_OFFSET_Z};
            };
            double centerX = mainPos.method_10263() + 0.5 + centerOffset[0];
            // Only X and Z use the centre offsets; Y is half a block above the main block, and
            // STRUCTURE_CENTER_OFFSET_Y is not used here.
            double centerY = mainPos.method_10264() + 0.5;
            double centerZ = mainPos.method_10260() + 0.5 + centerOffset[1];

            BiplaneEntity biplane = new BiplaneEntity(ThunderDropBiplane.BIPLANE_ENTITY_TYPE, world);
            biplane.method_5814(centerX, centerY, centerZ);
            biplane.method_36456(player.method_36454());
            world.method_8649(biplane);
            player.method_5804(biplane);

            world.method_43128(null, centerX, centerY, centerZ,
                class_3417.field_14702,
                class_3419.field_15248, 1.0f, 0.8f);

            if (world instanceof class_3218 serverWorld) {
                serverWorld.method_65096(class_2398.field_17430,
                    centerX, centerY, centerZ, 15, 1.5, 0.5, 1.5, 0.02);
            }

            // Consumes the placed structure once the entity exists, so the plane replaces the
            // blocks instead of duplicating them.
            cascadeBreak(world, pos);
            // The cascade spares the triggering position, which a use must remove too.
            world.method_22352(pos, false);
        }
        return class_1269.field_5812;
    }
}
