/*
 * Tests flying the biplane once mounted: how held keys set its velocity, how sprinting after a
 * grace period or hitting the plane ends the ride with a single item drop, how an empty plane
 * seats a new rider, and how sneaking lowers the plane instead of dismounting.
 * assertLeftWithOneDrop holds the shared end state checked after each way of leaving.
 */
package lorvodex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

import lorvodex.entity.BiplaneEntity;

class FlightTest extends ModTest {
	/** The rider is off and visible again, the plane gone, and the item dropped once. */
	void assertLeftWithOneDrop(BiplaneEntity plane) {
		assertNull(player.method_5854());
		assertFalse(player.method_5767());
		assertTrue(plane.method_31481());
		assertFalse(world.entities.contains(plane));
		assertEquals(1, count(shown(), "[drop] 1 " + ThunderDropBiplane.MAIN_ITEM));
	}

	@Test
	void flyingFollowsTheRidersKeys() {
		BiplaneEntity plane = fly();
		// Yaw 90 faces west, so forward moves toward negative x.
		player.method_36456(90f);
		// Keys held at yaw 90 (facing west), and the velocity they give before the 0.91 drag.
		Object[][] cases = {
			{new String[] {"forward"}, -0.9, -0.03, 0.0},
			{new String[] {"back", "left", "jump"}, 0.45, 0.35, 0.4},
			{new String[] {"right", "sneak"}, 0.0, -0.35, -0.4}};
		// Each row's keys replace the previous row's keys, so the rows do not add up.
		for (Object[] row : cases) {
			keys((String[]) row[0]);
			double x = plane.method_23317();
			tick(1);
			// In one tick the position moves by the velocity before drag, while the stored
			// velocity is already scaled by 0.91; forward gives a step of -0.9 on x and leaves
			// -0.819, and with no vertical key the plane sinks 0.03.
			assertEquals((double) row[1], plane.method_23317() - x, 1e-6);
			class_243 velocity = plane.method_18798();
			assertArrayEquals(new double[] {(double) row[1] * 0.91, (double) row[2] * 0.91, (double) row[3] * 0.91},
				new double[] {velocity.x(), velocity.y(), velocity.z()}, 1e-6);
		}
		assertEquals(90f, plane.method_36454());
		// The rider stays invisible for the whole flight.
		assertTrue(player.method_5767());
	}

	@Test
	void sprintAfterTheGraceLeavesAndTheItemDropsOnce() {
		BiplaneEntity plane = fly();
		keys("sprint");
		// Ten ticks of sprinting still keep the rider on, inside the grace period.
		tick(10);
		assertSame(plane, player.method_5854());
		assertTrue(player.method_5767());

		// The eleventh tick of sprinting ends the ride.
		tick(1);
		assertLeftWithOneDrop(plane);
	}

	@Test
	void hittingThePlaneDropsTheItemOnceAndUsingAnEmptyPlaneSeatsThePlayer() {
		BiplaneEntity plane = fly();
		tick(1);
		assertTrue(player.attack(plane));
		// A second hit has no effect, since the plane is already removed, which is why the item
		// drops only once.
		assertFalse(player.attack(plane));
		assertLeftWithOneDrop(plane);

		BiplaneEntity empty = new BiplaneEntity(ThunderDropBiplane.BIPLANE_ENTITY_TYPE, world);
		world.method_8649(empty);
		assertEquals(class_1269.field_5812, player.interact(empty));
		assertSame(empty, player.method_5854());
		// A plane that already has a rider lets a second player's use pass.
		assertEquals(class_1269.field_5811, new class_3222(world).interact(empty));
	}

	@Test
	void sneakingKeepsTheRiderOnThePlaneButNotOnOtherVehicles() {
		BiplaneEntity plane = fly();
		keys("sneak");
		tick(3);
		assertSame(plane, player.method_5854());
		// Three ticks of sneaking lower the plane more than 0.6 below its 64.5 start while the
		// rider stays seated.
		assertTrue(plane.method_23318() < 64.5 - 0.6);

		class_1541 tnt = new class_1541(world, 0, 80, 0, null);
		class_3222 other = new class_3222(world);
		world.method_8649(tnt);
		world.method_8649(other);
		other.method_5804(tnt);
		// On a vehicle that is not a biplane, sneaking still dismounts as usual.
		other.setInput(class_10185.of(java.util.List.of("sneak")));
		tick(1);
		assertNull(other.method_5854());
	}
}
