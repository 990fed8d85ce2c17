/*
 * Draws the plane on the client as the block models of the structure parts, laid out around the
 * entity. State extraction copies the interpolated yaw and a flag that hides the model, and
 * rendering reads only those two values.
 */
package lorvodex.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_776;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import lorvodex.ThunderDropBiplane;
import lorvodex.block.ModelPartBlock;

@Environment(EnvType.CLIENT)
public class BiplaneEntityRenderer extends class_897<BiplaneEntity, BiplaneEntityRenderer.BiplaneRenderState> {

    @Environment(EnvType.CLIENT)
    public static class BiplaneRenderState extends class_10017 {
        public float yaw;
        public boolean hideForLocalRider;
    }

    public BiplaneEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public BiplaneRenderState method_55269() {
        return new BiplaneRenderState();
    }

    @Override
    public void method_62354(BiplaneEntity entity, BiplaneRenderState state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
        state.yaw = entity.method_61415(tickDelta);

        class_310 client = class_310.method_1551();
        // The model is hidden only when the local player is riding and the camera is in first
        // person, so other viewers and third-person views still see it.
        state.hideForLocalRider = client.field_1724 != null
            && entity.method_5626(client.field_1724)
            && client.field_1690.method_31044().method_31034();
    }

    @Override
    public void method_3936(BiplaneRenderState state, class_4587 matrices, class_4597 vcp, int light) {
        super.method_3936(state, matrices, vcp, light);
        if (state.hideForLocalRider) {
            return;
        }
        class_776 blockRenderManager = class_310.method_1551().method_1541();

        matrices.method_22903();
        // Parts use their NORTH offsets, so at yaw 180 the turn is 0 and they appear as they were
        // placed for a NORTH-facing structure.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - state.yaw));

        for (ThunderDropBiplane.BlockPlacement placement : ThunderDropBiplane.getStructurePlacements()) {
            class_2680 partState = placement.block().method_9564().method_11657(ModelPartBlock.FACING, class_2350.field_11043);
            // Parts whose render type is not field_11458 are skipped and draw nothing here.
            if (partState.method_26217() != class_2464.field_11458) {
                continue;
            }

            matrices.method_22903();
            // Each part is shifted so the entity sits where it was spawned: an x offset of 0
            // becomes -3.0, matching the 0.5 + 2.5 that placed the entity from the main block.
            matrices.method_22904(
                placement.offsetX() - ModelPartBlock.STRUCTURE_CENTER_OFFSET_X - 0.5,
                placement.offsetY(),
                placement.offsetZ() - ModelPartBlock.STRUCTURE_CENTER_OFFSET_Z - 0.5
            );
            blockRenderManager.method_3353(partState, matrices, vcp, light, class_4608.field_21444);
            matrices.method_22909();
        }

        matrices.method_22909();
    }
}
