package lorvodex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import host.Loader;
import lorvodex.block.ModelPartBlock;
import lorvodex.entity.BiplaneEntity;

/** Loads the mod as the loader does, then gives each test a new world with a player, and what the game printed. */
abstract class ModTest {
	static final class_2338 ORIGIN = new class_2338(0, 64, 0);
	final class_3218 world = new class_3218();
	final class_3222 player = new class_3222(world);
	final class_310 client = class_310.method_1551();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;

	@BeforeAll
	static void loadTheMod() throws Exception {
		Loader.load();
	}

	@BeforeEach
	void newWorld() {
		// The map is static, so without this, parts from an earlier test would stay mapped to
		// their main block.
		ModelPartBlock.BLOCK_TO_MAIN.clear();
		world.method_8649(player);
		client.field_1724 = player;
		// Reset the use key and the view, so nothing left by an earlier test carries over.
		client.field_1690.field_1904.setPressed(false);
		client.field_1690.method_31043(class_5498.field_26664);
		// The client sees its new player riding nothing, as after an earlier test's flight.
		client.tick();
		// Capture starts after setup, so shown() holds only what the test itself caused.
		System.setOut(new PrintStream(printed, true));
	}

	@AfterEach
	void restoreOutput() {
		System.setOut(stdout);
	}

	/** What the game printed since the last call. */
	String shown() {
		String text = printed.toString();
		printed.reset();
		return text;
	}

	static int count(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so a part at the very end counts: "a[x]" split on
		// "[x]" gives 2 pieces, count 1.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	class_1269 place(class_2338 pos, class_2350 blockFacing) {
		// The block faces back at the player who places it.
		return ((class_1747) ThunderDropBiplane.MAIN_ITEM).place(new class_1750(world, player, pos, blockFacing.method_10153()));
	}

	BiplaneEntity fly() {
		// Faces north at ORIGIN and boards by using the main block; null if no plane was boarded.
		place(ORIGIN, class_2350.field_11043);
		player.useBlock(ORIGIN);
		return (BiplaneEntity) player.method_5854();
	}

	void keys(String... held) {
		player.setInput(class_10185.of(List.of(held)));
	}

	void tick(int times) {
		for (int i = 0; i < times; i++) {
			// Same order as Game's tick: the world, then the client.
			world.tick();
			client.tick();
		}
	}
}
