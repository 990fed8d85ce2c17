// Stand-in for the game's MinecraftClient: its player (the same one the server world holds, both run in
// this process), options and text renderer; one client tick, one HUD frame, one frame of entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_1657 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_776 blockRenderManager = new class_776();
    private final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();

    public static class_310 method_1551() { return INSTANCE; }

    public class_776 method_1541() { return blockRenderManager; }

    public void tick() { ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this)); }

    public void renderHud(int width, int height) {
        // The tick counter is null here, unlike the game's, which passes a real one.
        HudRenderCallback.EVENT.listeners().forEach(listener -> listener.onHudRender(new class_332(width, height), null));
    }

    /** Each entity with a registered renderer, drawn with the matrices moved to its position. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderEntities(class_1937 world) {
        for (class_1297 entity : world.entities) {
            class_5617 factory = EntityRendererRegistry.get(entity.getType());
            if (factory == null) continue;
            class_897 renderer = renderers.computeIfAbsent(entity.getType(), type -> factory.create(new class_5617.class_5618()));
            class_10017 state = renderer.method_55269();
            renderer.method_62354(entity, state, 1.0f);
            class_4587 matrices = new class_4587();
            matrices.method_22904(entity.method_23317(), entity.method_23318(), entity.method_23321());
            // The vertex consumers are null and the light fixed here; the game passes its buffers
            // and the entity's own light.
            renderer.method_3936(state, matrices, null, 0xF000F0);
        }
    }
}
