// Stand-in for Fabric API's ClientPlayNetworking: sends a payload through its registered codec to the
// server's receiver, with the client's player as the sender.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) PayloadTypeRegistry.playC2S().get(payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // The receiver runs before send returns; Fabric sends over the connection instead.
        var receiver = (ServerPlayNetworking.PlayPayloadHandler<class_8710>) ServerPlayNetworking.receiver(payload.method_56479());
        receiver.receive(codec.decode(buf), new ServerPlayNetworking.Context(Runnable::run, (class_3222) class_310.method_1551().field_1724));
    }
}
