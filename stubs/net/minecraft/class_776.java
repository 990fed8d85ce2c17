// Stand-in for the game's BlockRenderManager: prints each block drawn and where its centre lands.
package net.minecraft;

import org.joml.Vector3f;

public class class_776 {
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        Vector3f centre = matrices.peek().transformPosition(new Vector3f(0.5f, 0.5f, 0.5f));
        class_1937.show(String.format("[draw] %s at %.2f %.2f %.2f", state.method_26204(), centre.x, centre.y, centre.z));
    }
}
