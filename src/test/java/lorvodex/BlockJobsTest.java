/*
 * Checks the biplane model blocks from loading to use. It covers what loading the mod registers,
 * how placing the main item builds a ten-part structure turned to the chosen facing, how breaking
 * any part clears the whole structure, and how using a part swaps the structure for a ridden plane
 * entity. Each test runs on ModTest's new world and player, and reads the game's printed lines
 * through shown() and count() to check breaks, drops, sounds and particles.
 */
package lorvodex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

import lorvodex.block.ModelPartBlock;
import lorvodex.entity.BiplaneEntity;
import lorvodex.entity.DropTntPayload;

class BlockJobsTest extends ModTest {
	/**
	 * Builds an identifier in the mod's own namespace, so registry lookups below find the mod's
	 * entries by path alone.
	 */
	static class_2960 id(String path) {
		return class_2960.method_60655(ThunderDropBiplane.MOD_ID, path);
	}

	/**
	 * Reads the outline of whatever block state sits at pos and returns its boxes, so a test can
	 * compare them with exact block-relative coordinates.
	 */
	List<class_238> shape(class_2338 pos) {
		return world.method_8320(pos).getOutlineShape(world, pos).boxes();
	}

	@Test
	void loadingRegistersThePartsTheItemTheTypeTheSoundAndThePayload() {
		// The placement list drives the whole structure, so its size of ten is the part count that
		// every later count in these tests relies on.
		List<ThunderDropBiplane.BlockPlacement> parts = ThunderDropBiplane.getStructurePlacements();
		assertEquals(10, parts.size());
		for (ThunderDropBiplane.BlockPlacement part : parts) {
			class_2960 blockId = class_7923.field_41175.getId(part.block());
			assertEquals(ThunderDropBiplane.MOD_ID, blockId.namespace());
			// Each part's registry id must also be its key in MODEL_BLOCKS under the same path,
			// which is how the tests below look parts up by name.
			assertSame(part.block(), ThunderDropBiplane.MODEL_BLOCKS.get(blockId.path()));
		}
		// The first placement is the part at the structure's origin, the one the main item places.
		assertSame(parts.get(0).block(), ThunderDropBiplane.MAIN_BLOCK);
		assertSame(ThunderDropBiplane.MAIN_ITEM, class_7923.field_41178.get(id("biplane_lower_wing_left")));
		assertEquals(1, ThunderDropBiplane.MAIN_ITEM.getMaxCount());
		// The creative tab receives exactly one entry, the main item, and nothing else.
		assertEquals(List.of(ThunderDropBiplane.MAIN_ITEM), class_1761.entries(class_7706.field_40197));
		assertSame(ThunderDropBiplane.BIPLANE_ENTITY_TYPE, class_7923.field_41177.get(id("biplane")));
		assertSame(ThunderDropBiplane.TNT_RELEASE_SOUND, class_7923.field_41172.get(id("tnt_release")));
		// The payload needs both a client-to-server codec and a server receiver before a TNT drop
		// can travel.
		assertNotNull(PayloadTypeRegistry.playC2S().get(DropTntPayload.ID));
		assertNotNull(ServerPlayNetworking.receiver(DropTntPayload.ID));

		// Shapes: shape_boxes, else bounds, else the full cube, on the 16 grid.
		place(ORIGIN, class_2350.field_11043);
		// On the 16 grid, y 4 and 6 become 0.25 and 0.375 and z 2 and 14 become 0.125 and 0.875;
		// the second box is a thin post from 0.375 to the block's top.
		assertEquals(List.of(new class_238(0, 0.25, 0.125, 1, 0.375, 0.875), new class_238(0.4375, 0.375, 0.4375, 0.5625, 1, 0.5625)), shape(ORIGIN));
		assertEquals(List.of(new class_238(0, 0, 0.125, 1, 0.125, 0.875)), shape(ORIGIN.method_10069(0, 1, 0)));
		// This part has no box data of its own, so it takes the full-cube fallback.
		assertEquals(List.of(new class_238(0, 0, 0, 1, 1, 1)), shape(ORIGIN.method_10069(3, 0, 0)));
	}

	@Test
	void placingAssemblesThePartsTurnedToTheFacing() {
		// The tail, at offset (2, 0, 5) with the box 4,4,0 to 16,10,12, as each facing turns it.
		Object[][] facings = {
			{class_2350.field_11043, new class_2338(2, 0, 5), new class_238(0.25, 0.25, 0, 1, 0.625, 0.75)},
			{class_2350.field_11035, new class_2338(-2, 0, -5), new class_238(0, 0.25, 0.25, 0.75, 0.625, 1)},
			{class_2350.field_11034, new class_2338(-5, 0, 2), new class_238(0.25, 0.25, 0.25, 1, 0.625, 1)},
			{class_2350.field_11039, new class_2338(5, 0, -2), new class_238(0, 0.25, 0, 0.75, 0.625, 0.75)}};
		// Each facing gets its own origin, 20 blocks further along x, so the four structures never
		// overlap.
		int x = 0;
		for (Object[] row : facings) {
			class_2338 origin = new class_2338(x += 20, 64, 0);
			// Offsets turn with the facing: north keeps (2, 0, 5), south negates both to (-2, 0,
			// -5), east maps (x, z) to (-z, x) giving (-5, 0, 2), and west maps it to (z, -x)
			// giving (5, 0, -2).
			class_2338 tail = origin.method_10069(((class_2338) row[1]).x(), 0, ((class_2338) row[1]).z());
			assertEquals(class_1269.field_5812, place(origin, (class_2350) row[0]));
			assertSame(ThunderDropBiplane.MODEL_BLOCKS.get("biplane_tail"), world.method_8320(tail).method_26204());
			// The outline box turns with the part, e.g. north gives x 0.25..1 and z 0..0.75, while
			// south mirrors both to x 0..0.75 and z 0.25..1.
			assertEquals(List.of(row[2]), shape(tail));
			// Counts blocks that both map back to this origin and carry this row's facing, so a
			// part turned wrongly or left unlinked would lower the count below ten.
			long parts = world.blocks.entrySet().stream().filter(e -> origin.equals(ModelPartBlock.getMainBlockPos(e.getKey()))
				&& e.getValue().method_11654(ModelPartBlock.FACING) == row[0]).count();
			assertEquals(10, parts);
		}

		// Only replaceable positions are filled: a block in the way stays and joins no structure.
		class_2680 stone = new class_2248(class_4970.class_2251.method_9637()).method_9564();
		// Stone is set here before placing, at a spot the north-facing structure would otherwise
		// fill, so placement meets an occupied position.
		class_2338 blocked = new class_2338(200, 64, 0).method_10069(3, 0, 2);
		world.method_8652(blocked, stone, 3);
		place(new class_2338(200, 64, 0), class_2350.field_11043);
		assertEquals(stone, world.method_8320(blocked));
		assertNull(ModelPartBlock.getMainBlockPos(blocked));
	}

	@Test
	void breakingAnyPartBreaksTheWholeStructureWithoutDrops() {
		place(ORIGIN, class_2350.field_11034);
		class_2338 lone = new class_2338(50, 64, 0);
		// Set straight into the world rather than placed by the item, so this engine joins no
		// structure.
		world.method_8652(lone, ThunderDropBiplane.MODEL_BLOCKS.get("biplane_engine").method_9564(), 3);

		// (-2, 0, 2) is the north offset (2, 0, 2) turned east; breaking this one part removes all
		// ten.
		player.breakBlock(ORIGIN.method_10069(-2, 0, 2));
		assertEquals(List.of(lone), List.copyOf(world.blocks.keySet()));
		// One break line is printed for each of the ten parts.
		assertEquals(10, count(shown(), "[break]"));
		// Breaking clears every part's link to its main block, so no stale entry is left behind.
		assertTrue(ModelPartBlock.BLOCK_TO_MAIN.isEmpty());

		// A part that belongs to no structure breaks alone.
		player.breakBlock(lone);
		assertTrue(world.blocks.isEmpty());
		assertFalse(shown().contains("[drop]"));
	}

	@Test
	void usingAnyPartSpawnsThePlaneSeatsThePlayerAndRemovesTheStructure() {
		// Yaw is set before placing because the spawned plane takes the player's yaw.
		player.method_36456(37f);
		place(ORIGIN, class_2350.field_11043);

		assertEquals(class_1269.field_5812, player.useBlock(ORIGIN.method_10069(2, 0, 2)));
		assertTrue(world.blocks.isEmpty());
		BiplaneEntity plane = (BiplaneEntity) player.method_5854();
		assertTrue(world.entities.contains(plane));
		// The plane appears at x and z 3 with y raised half a block to 64.5, and keeps the
		// player's yaw of 37.
		assertEquals(List.of(3.0, 64.5, 3.0, 37.0), List.of(plane.method_23317(), plane.method_23318(), plane.method_23321(), (double) plane.method_36454()));
		String shown = shown();
		assertTrue(shown.contains("[sound] minecraft:entity.firework_rocket.launch at 3.00 64.50 3.00"), shown);
		assertTrue(shown.contains("[particles] 15 minecraft:campfire_cosy_smoke at 3.00 64.50 3.00"), shown);

		// A part that belongs to no structure lets the use pass.
		world.method_8652(ORIGIN, ThunderDropBiplane.MAIN_BLOCK.method_9564(), 3);
		assertEquals(class_1269.field_5811, player.useBlock(ORIGIN));
		// The earlier plane is still the only one; the unlinked block spawned none.
		assertEquals(1, world.entities.stream().filter(e -> e instanceof BiplaneEntity).count());
	}
}
