/*
 * Runs the command-line host end to end, feeding typed commands on standard input and checking the
 * echoed commands and the state they print.
 */
package lorvodex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

import host.Game;

class StartTest extends ModTest {
	@Test
	void theStartPlaysTypedCommands() throws Exception {
		InputStream stdin = System.in;
		// The last line, "fly away", is no known command, so the host prints its usage text again
		// instead of stopping.
		System.setIn(new ByteArrayInputStream("place 0 64 0 south\nuse 0 64 0\nkeys forward\ntick 2\nentities\nfly away\n".getBytes()));
		try {
			Game.main(new String[0]);
		} finally {
			System.setIn(stdin);
		}
		String shown = shown();
		assertTrue(shown.contains("> use 0 64 0\n[sound]"), shown);
		assertTrue(shown.contains("invisible, riding thunder-drop-biplane-w4jf6kxy:biplane"), shown);
		// After two forward ticks the south-placed plane is reported at 3.00, 64.44, 4.80.
		assertTrue(shown.contains("thunder-drop-biplane-w4jf6kxy:biplane at 3.00 64.44 4.80"), shown);
		assertTrue(shown.contains("> fly away\ncommands: "), shown);
	}
}
