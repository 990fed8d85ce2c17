/*
 * Exercises the client side of flying: the use key sending TNT drops through the payload, the
 * camera perspective switching on mount and dismount, the HUD in first and third person, the
 * entity renderer, and the block colour providers. Each test mounts through ModTest's fly() and
 * advances server and client together with tick().
 */
package lorvodex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

import lorvodex.entity.BiplaneEntity;
import lorvodex.entity.DropTntPayload;

class ClientJobsTest extends ModTest {
	/**
	 * Collects the primed TNT entities now in the world, in world order.
	 */
	List<class_1541> tnt() {
		return world.entities.stream().filter(e -> e instanceof class_1541).map(e -> (class_1541) e).toList();
	}

	@Test
	void eachPressOfTheUseKeyWhileRidingDropsOneTnt() {
		BiplaneEntity plane = fly();
		class_304 use = client.field_1690.field_1904;
		// Pressing the use key and ticking once makes the client send the drop payload, which the
		// server turns into one TNT.
		use.setPressed(true);
		tick(1);
		class_1541 dropped = tnt().get(0);
		// The TNT starts one block below the plane, at the same x and z.
		assertEquals(List.of(plane.method_23317(), plane.method_23318() - 1, plane.method_23321()),
			List.of(dropped.method_23317(), dropped.method_23318(), dropped.method_23321()));
		assertEquals(60, dropped.getFuse());
		class_243 thrown = dropped.method_18798();
		// The TNT is thrown at 0.5 down and 0.3 along z, compared to within 1e-6.
		assertArrayEquals(new double[] {0, -0.5, 0.3}, new double[] {thrown.x(), thrown.y(), thrown.z()}, 1e-6);
		assertTrue(shown().contains("[sound] thunder-drop-biplane-w4jf6kxy:tnt_release"));

		tick(1);
		use.setPressed(false);
		tick(1);
		use.setPressed(true);
		tick(1);
		// Holding the key through the next tick drops nothing more, and a new press soon after the
		// first drop is refused too.
		assertEquals(1, tnt().size(), "held, then pressed again within 30 ticks");
		use.setPressed(false);
		// After 30 more ticks with the key up, the next press drops a second TNT.
		tick(30);
		use.setPressed(true);
		tick(1);
		assertEquals(2, tnt().size());

		// A player who rides no plane drops nothing, even when the payload reaches the server.
		player.method_5848();
		// The payload goes straight to the server receiver, skipping the key, so only the server's
		// check on the sender's vehicle keeps this from dropping TNT.
		ClientPlayNetworking.send(new DropTntPayload());
		assertEquals(2, tnt().size());
	}

	@Test
	void theCameraTurnsToThirdPersonWhenMountingAndComesBackWhenLeaving() {
		BiplaneEntity plane = fly();
		tick(1);
		// One tick after mounting, the view has moved from first person to the back view.
		assertEquals(class_5498.field_26665, client.field_1690.method_31044());
		// A view the rider picks while flying is kept on later ticks rather than forced back.
		client.field_1690.method_31043(class_5498.field_26666);
		tick(1);
		assertEquals(class_5498.field_26666, client.field_1690.method_31044());
		// Hitting the plane ends the ride, and the next tick restores first person.
		player.attack(plane);
		tick(1);
		assertEquals(class_5498.field_26664, client.field_1690.method_31044());
	}

	@Test
	void theHudShowsTheCockpitInFirstPersonAndTheBarOtherwise() {
		// With no plane ridden, the HUD draws nothing.
		client.renderHud(320, 240);
		assertEquals("", shown());

		fly();
		player.method_36456(-90f);
		keys("forward");
		tick(1);
		client.field_1690.method_31043(class_5498.field_26664);
		client.renderHud(320, 240);
		String hud = shown();
		// Yaw -90 is shown as heading 270, i.e. -90 wrapped into 0 to 360.
		for (String part : List.of("[fill] 0,0 to 320,22 #CC111111", "\"THUNDER DROP BIPLANE\" at 100,7", "[fill] 148,120 to 156,121 #FF33FF88",
				"\"SPD: 16.4\" at 14,104", "\"ALT: 64\" at 14,120", "\"HDG: 270", "[Right-Click] Drop TNT", "\"X:4 Y:64 Z:3\"")) {
			assertTrue(hud.contains(part), part + " in " + hud);
		}

		client.field_1690.method_31043(class_5498.field_26665);
		client.renderHud(320, 240);
		hud = shown();
		// In the back view only the small bar label is drawn, not the first-person cockpit.
		assertTrue(hud.contains("[text] \"BIPLANE\" at 139,220"), hud);
		assertFalse(hud.contains("THUNDER DROP BIPLANE"));
	}

	@Test
	void theRendererDrawsEachPartTurnedToThePlanesYaw() {
		BiplaneEntity plane = fly();
		plane.method_36456(90f);
		client.field_1690.method_31043(class_5498.field_26665);
		client.renderEntities(world);
		String drawn = shown();
		// The renderer draws each of the ten parts once.
		assertEquals(10, count(drawn, "[draw]"));
		// The engine's centre, (0.5, 0.5, -2.5) from the plane, turned by 180 - 90 degrees about Y.
		assertTrue(drawn.contains("[draw] thunder-drop-biplane-w4jf6kxy:biplane_engine at 0.50 65.00 2.50"), drawn);

		client.field_1690.method_31043(class_5498.field_26664);
		client.renderEntities(world);
		// In first person the plane is not drawn at all.
		assertEquals("", shown());
	}

	@Test
	void everyModelBlockIsTintedByTheIndexOrWhiteWithoutOne() {
		for (class_2248 block : ThunderDropBiplane.MODEL_BLOCKS.values()) {
			class_322 colour = ColorProviderRegistry.BLOCK.get(block);
			// Tint index -1 gives white; any other index, such as 2, comes back unchanged as the
			// colour.
			assertEquals(0xFFFFFF, colour.method_1697(block.method_9564(), world, ORIGIN, -1));
			assertEquals(2, colour.method_1697(block.method_9564(), world, ORIGIN, 2));
		}
	}
}
