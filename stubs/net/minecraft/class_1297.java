// Stand-in for the game's Entity: position, velocity, yaw, vehicle and passengers, removal.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private double x, y, z;
    private float yaw, lastYaw;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean invisible, removed;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    protected boolean field_6007;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // The builder is dropped here; the game builds the entity's data tracker from it.
        method_5693(new class_2945.class_9222());
    }

    protected abstract void method_5693(class_2945.class_9222 builder);
    protected abstract void method_5749(class_2487 nbt);
    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> getType() { return type; }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public float method_61415(float tickDelta) { return tickDelta == 1.0f ? yaw : lastYaw + tickDelta * (yaw - lastYaw); }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    /**
     * Moves by the full amount with no collision checks, unlike the game.
     */
    public void method_5784(class_1313 type, class_243 movement) { method_5814(x + movement.x(), y + movement.y(), z + movement.z()); }
    /**
     * Ignored here; the game records the flag and then skips gravity.
     */
    public void method_5875(boolean noGravity) { }
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean method_5767() { return invisible; }

    /**
     * Only saves the yaw for lerping; the game's tick does much more.
     */
    public void method_5773() { lastYaw = yaw; }

    /** Ticks a rider: the world calls it instead of tick while the entity rides. */
    public void method_5842() {
        method_18799(new class_243(0, 0, 0));
        method_5773();
        if (vehicle != null) {
            class_243 seat = vehicle.method_52533(this, null, 1.0f);
            method_5814(vehicle.x + seat.x(), vehicle.y + seat.y(), vehicle.z + seat.z());
        }
    }

    public class_1297 method_5854() { return vehicle; }

    public boolean method_5804(class_1297 newVehicle) {
        if (newVehicle == vehicle || !newVehicle.method_5818(this)) return false;
        method_5848();
        vehicle = newVehicle;
        newVehicle.method_5627(this);
        return true;
    }

    public void method_5848() {
        if (vehicle == null) return;
        class_1297 old = vehicle;
        vehicle = null;
        old.method_5793(this);
    }

    public void method_5772() { List.copyOf(passengers).forEach(class_1297::method_5848); }
    public List<class_1297> method_5685() { return Collections.unmodifiableList(passengers); }
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); }
    public class_1309 method_5642() { return null; }
    public boolean method_5626(class_1297 passenger) { return passengers.contains(passenger); }
    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }
    protected void method_5627(class_1297 passenger) { passengers.add(passenger); }
    protected void method_5793(class_1297 passenger) { passengers.remove(passenger); }
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scaleFactor) { return new class_243(0, 0, 0); }
    public boolean method_48921() { return true; }
    public boolean method_30948() { return false; }
    public boolean method_5810() { return false; }

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }

    /**
     * Prints instead of spawning an item entity as the game does.
     */
    public void method_5775(class_3218 world, class_1799 stack) {
        class_1937.show("[drop] " + stack + String.format(" at %.2f %.2f %.2f", x, y, z));
    }

    /**
     * Removes the entity straight from the world's list with no removal reason, unlike the game.
     */
    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }
    public boolean method_31481() { return removed; }

    @Override public String toString() {
        return String.format("%s at %.2f %.2f %.2f, yaw %.1f, velocity %s", type, x, y, z, yaw, velocity)
            + (invisible ? ", invisible" : "") + (vehicle != null ? ", riding " + vehicle.type : "");
    }
}
