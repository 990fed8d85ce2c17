package lorvodex.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Vintage aeronautical-style HUD rendered as a 2D overlay.
 *
 * In first person: translucent borders at screen edges, a crosshair
 * at the center and altitude/heading/speed readouts at the edges.
 * Otherwise a compact bar at the bottom of the screen.
 */
@Environment(EnvType.CLIENT)
public final class BiplaneHud implements HudRenderCallback {

    // Vintage cockpit color scheme
    private static final int GREEN      = 0xFF33FF88;  // Green (accents)
    private static final int DARK_BG    = 0xCC111111;  // Translucent dark (top/bottom bars)
    private static final int SIDE_BG    = 0x88222222;  // More translucent (side bars)
    private static final int WHITE      = 0xFFFFFFFF;  // Text
    private static final int AMBER      = 0xFFFFAA33;  // Coordinates

    @Override
    public void onHudRender(class_332 ctx, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        if (!(client.field_1724.method_5854() instanceof BiplaneEntity biplane)) return;

        int w = ctx.method_51421();
        int h = ctx.method_51443();
        class_327 font = client.field_1772;

        class_243 vel = biplane.method_18798();
        // Velocity is blocks per tick; times 20 ticks per second gives blocks per second, e.g. 0.9
        // shows as 18.0.
        double spd = vel.method_37267() * 20.0;
        double alt = biplane.method_23318();
        // Java's % keeps the sign, so this maps any yaw into 0..360, e.g. -90 becomes 270.
        float hdg = ((biplane.method_36454() % 360f) + 360f) % 360f;

        String spdStr = String.format("SPD: %.1f", spd);
        String altStr = String.format("ALT: %.0f", alt);
        String hdgStr = String.format("HDG: %.0f°", hdg);

        // Full HUD in first person
        if (client.field_1690.method_31044().method_31034()) {
            // ── Thin vintage borders at screen edges ──

            // Top bar
            int top = 22;
            // Fills take (x1, y1, x2, y2) corners, so the side bars run between the top bar's
            // lower edge and the bottom bar's upper edge.
            ctx.method_25294(0, 0, w, top, DARK_BG);

            // Bottom bar
            int bot = 30;
            ctx.method_25294(0, h - bot, w, h, DARK_BG);

            // Left side bar
            ctx.method_25294(0, top, 8, h - bot, SIDE_BG);
            // Right side bar
            ctx.method_25294(w - 8, top, w, h - bot, SIDE_BG);

            // ── Title in top bar ──
            String title = "THUNDER DROP BIPLANE";
            int titleW = font.method_1727(title);
            ctx.method_51433(font, title, (w - titleW) / 2, 7, GREEN, true);

            // ── Center crosshair ──
            int cx = w / 2;
            int cy = h / 2;
            int armLen = 8;
            int gap = 4;
            // Horizontal lines
            ctx.method_25294(cx - armLen - gap, cy, cx - gap, cy + 1, GREEN);
            ctx.method_25294(cx + gap, cy, cx + armLen + gap, cy + 1, GREEN);
            // Vertical lines
            ctx.method_25294(cx, cy - armLen - gap, cx + 1, cy - gap, GREEN);
            ctx.method_25294(cx, cy + gap, cx + 1, cy + armLen + gap, GREEN);

            // ── Instrument readouts at left / right edges ──

            // Left side: speed + altitude
            ctx.method_51433(font, spdStr, 14, h / 2 - 16, GREEN, true);
            ctx.method_51433(font, altStr, 14, h / 2, GREEN, true);

            // Right side: heading
            int hdgW = font.method_1727(hdgStr);
            ctx.method_51433(font, hdgStr, w - 14 - hdgW, h / 2 - 8, GREEN, true);

            // ── Controls hint in bottom bar (centered) ──
            String controls = "[W/A/S/D] Fly  [Space] Up  [Shift] Down  [Ctrl] Exit  [Right-Click] Drop TNT";
            int ctrlW = font.method_1727(controls);
            // Controls text sits 5 pixels and coordinates 17 pixels below the bottom bar's top
            // edge, inside its 30 pixels.
            ctx.method_51433(font, controls, (w - ctrlW) / 2, h - bot + 5, WHITE, true);

            // ── Coordinates below the controls hint (centered) ──
            String coords = String.format("X:%.0f Y:%.0f Z:%.0f", biplane.method_23317(), biplane.method_23318(), biplane.method_23321());
            int coordsW = font.method_1727(coords);
            ctx.method_51433(font, coords, (w - coordsW) / 2, h - bot + 17, AMBER, true);

        } else {
            // ── Compact HUD (not first person) ──
            int barH = 22;
            int barY = h - barH;
            ctx.method_25294(0, barY, w, h, 0xAA111111);

            ctx.method_51433(font, spdStr, 8, barY + 7, GREEN, true);

            String title = "BIPLANE";
            int titleW = font.method_1727(title);
            ctx.method_51433(font, title, (w - titleW) / 2, barY + 2, GREEN, true);

            // Controls hint on second line
            String hint = "[RClick] TNT  [Ctrl] Exit";
            int hintW = font.method_1727(hint);
            ctx.method_51433(font, hint, (w - hintW) / 2, barY + 12, WHITE, true);

            // Right-aligned with an 8-pixel margin by subtracting the text width.
            ctx.method_51433(font, altStr, w - 8 - font.method_1727(altStr), barY + 2, GREEN, true);
            ctx.method_51433(font, hdgStr, w - 8 - font.method_1727(hdgStr), barY + 12, GREEN, true);
        }
    }
}
