/*
 * Runs a ridden flying vehicle. A player mounts it by interacting with it, and while they ride,
 * the server turns their movement input into a velocity and yaw each tick in handleControls. The
 * tick then moves the entity by that velocity and damps it, on client and server alike. Leaving
 * the seat, or any damage, removes the entity and drops one MAIN_ITEM, and the discarding flag
 * keeps that drop to one. dropTnt releases a TNT entity under the plane, limited by a cooldown
 * that the tick counts down.
 */
package lorvodex.entity;

import net.minecraft.class_10185;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1541;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4048;

import lorvodex.ThunderDropBiplane;

/**
 * Biplane entity steered by its rider's input on the server.
 * Uses simple velocity-with-drag physics.
 */
public class BiplaneEntity extends class_1297 {
    // Physics constants
    private static final double FORWARD_SPEED = 0.9;
    private static final double STRAFE_SPEED = 0.4;
    private static final double ASCEND_SPEED = 0.35;
    /**
     * Multiplier applied to velocity after each move; with no new input a speed of 0.9 becomes
     * 0.819, then about 0.745.
     */
    private static final double DRAG = 0.91;

    /**
     * Set before the entity removes itself, so that the passenger removal this triggers does not
     * drop a second item.
     */
    private boolean discarding = false;
    /**
     * Ticks of handleControls during which the sprint input is ignored, so it cannot dismount the
     * rider right after mounting.
     */
    private int mountGraceTicks = 0;
    /**
     * Ticks left before dropTnt may fire again, counted down in every tick on both sides.
     */
    private int tntCooldownTicks = 0;

    public BiplaneEntity(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scaleFactor) {
        return new class_243(0, 0.4, 0);
    }

    @Override
    public class_1309 method_5642() {
        // Only a living first passenger controls the plane; any other passenger gives null.
        return method_31483() instanceof class_1309 living ? living : null;
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        return method_5685().isEmpty();
    }

    @Override
    public boolean method_48921() {
        return true;
    }

    @Override
    public boolean method_30948() {
        return true;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    protected void method_5627(class_1297 passenger) {
        super.method_5627(passenger);
        mountGraceTicks = 10;
    }

    @Override
    protected void method_5793(class_1297 passenger) {
        // The rider is made visible again on the server before leaving, undoing the hiding applied
        // on each tick of flight.
        if (!method_37908().method_8608()) {
            passenger.method_5648(false);
        }
        super.method_5793(passenger);
        // Any server-side dismount ends the plane: it drops one MAIN_ITEM and discards itself,
        // unless a removal through damage has already set discarding.
        if (!method_37908().method_8608() && !discarding) {
            discarding = true;
            method_5775((class_3218) method_37908(), new class_1799(ThunderDropBiplane.MAIN_ITEM));
            method_31472();
        }
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_37908().method_8608() && method_5685().isEmpty()) {
            player.method_5804(this);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_31481()) {
            return false;
        }
        // The flag is raised before method_5772, so the passenger removal that follows skips its
        // own drop and discard.
        discarding = true;
        method_5772();
        method_5775(world, new class_1799(ThunderDropBiplane.MAIN_ITEM));
        method_31472();
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        class_1937 world = method_37908();

        if (tntCooldownTicks > 0) {
            tntCooldownTicks--;
        }

        // Server-side: handle controls and authoritative physics
        if (!world.method_8608()) {
            if (method_31483() instanceof class_3222 player) {
                // Hide the rider while flying
                if (!player.method_5767()) {
                    player.method_5648(true);
                }

                // Process controls server-side (authoritative)
                handleControls(player);
            }
        }

        // Apply physics for both client and server for smooth movement
        class_243 vel = method_18798();
        // On a ridden server tick, handleControls has just set a fresh velocity, so the damped
        // value carries over only into ticks that set none.
        method_5784(class_1313.field_6308, vel);
        method_18799(vel.method_1021(DRAG));

        // Update yaw from the rider for cockpit direction
        if (world.method_8608()) {
            class_1309 rider = method_5642();
            if (rider != null) {
                method_36456(rider.method_36454());
            }
        }
    }

    private void handleControls(class_3222 player) {
        class_10185 input = player.method_63562();

        // Brief grace period after mounting; sprint key exits afterwards
        if (mountGraceTicks > 0) {
            // The tick that brings the window to 0 also skips the check, so with a start of 10,
            // sprint can first exit on the eleventh controlled tick.
            mountGraceTicks--;
        } else if (input.comp_3165()) {
            // Leaving the seat runs this entity's method_5793, which drops the item and discards
            // the plane; returning skips setting a velocity on this tick.
            player.method_5848();
            return;
        }

        float yawRad = player.method_36454() * 0.017453292F;
        double mx = 0.0;
        double my = 0.0;
        double mz = 0.0;

        // With yaw 0, this gives x,z = (0, 0.9), comp_3160 adds the opposite at half speed (0,
        // -0.45), and the two strafe inputs add (0.4, 0) and (-0.4, 0).
        if (input.comp_3159()) {
            mx += -class_3532.method_15374(yawRad) * FORWARD_SPEED;
            mz += class_3532.method_15362(yawRad) * FORWARD_SPEED;
        }
        if (input.comp_3160()) {
            mx += class_3532.method_15374(yawRad) * FORWARD_SPEED * 0.5;
            mz += -class_3532.method_15362(yawRad) * FORWARD_SPEED * 0.5;
        }
        if (input.comp_3161()) {
            mx += class_3532.method_15362(yawRad) * STRAFE_SPEED;
            mz += class_3532.method_15374(yawRad) * STRAFE_SPEED;
        }
        if (input.comp_3162()) {
            mx += -class_3532.method_15362(yawRad) * STRAFE_SPEED;
            mz += -class_3532.method_15374(yawRad) * STRAFE_SPEED;
        }
        if (input.comp_3163()) {
            my += ASCEND_SPEED;
        }
        if (input.comp_3164()) {
            my -= ASCEND_SPEED;
        }

        // Gentle gravity when no vertical input
        if (!input.comp_3163() && !input.comp_3164()) {
            my -= 0.03;
        }

        // Set velocity server-side for authority
        method_18800(mx, my, mz);
        field_6007 = true;

        // Update yaw to match player
        method_36456(player.method_36454());
    }

    // TNT dropping, rate-limited by a cooldown
    public void dropTnt(class_3222 player) {
        if (tntCooldownTicks > 0) {
            return;
        }
        tntCooldownTicks = 30;

        // The cast requires a server world, so this must be called only on the server.
        class_3218 serverWorld = (class_3218) method_37908();

        // Spawn TNT one block below the plane
        double x = method_23317();
        double y = method_23318() - 1.0;
        double z = method_23321();

        class_1541 tnt = new class_1541(serverWorld, x, y, z, player);
        tnt.method_6967(60);

        // Give TNT forward momentum
        float yawRad = method_36454() * 0.017453292F;
        double fwdX = -class_3532.method_15374(yawRad) * 0.3;
        double fwdZ = class_3532.method_15362(yawRad) * 0.3;
        tnt.method_18800(fwdX, -0.5, fwdZ);

        serverWorld.method_8649(tnt);
        serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(),
            ThunderDropBiplane.TNT_RELEASE_SOUND, class_3419.field_15248, 1.0f, 1.0f);
    }

}
