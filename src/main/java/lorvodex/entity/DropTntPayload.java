/*
 * Empty network message for a TNT-drop request, identified by MOD_ID and drop_tnt. Its codec
 * always yields one shared instance and carries no fields.
 */
package lorvodex.entity;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import lorvodex.ThunderDropBiplane;

public record DropTntPayload() implements class_8710 {
    public static final class_8710.class_9154<DropTntPayload> ID = new class_8710.class_9154<>(
        class_2960.method_60655(ThunderDropBiplane.MOD_ID, "drop_tnt"));

    public static final class_9139<class_9129, DropTntPayload> CODEC =
        class_9139.method_56431(new DropTntPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
