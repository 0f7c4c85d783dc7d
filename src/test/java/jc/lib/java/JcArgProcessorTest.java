/*
 * Reads "key=value" arguments as strings, ints and booleans with and without defaults, matches
 * arguments by part or whole, and prints registered options as a usage text.
 */
package jc.lib.java;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JcArgProcessorTest {

	/**
	 * The array holds a number, a boolean, an empty value and a bare flag without "=".
	 */
	private static final String[] ARGS = { "port=80", "verbose=true", "name=", "-x" };

	@Test
	void readsValues() {
		assertEquals("80", JcArgProcessor.getValue(ARGS, "port"));
		assertEquals("", JcArgProcessor.getValue(ARGS, "name"));
		assertEquals("d", JcArgProcessor.getValue(ARGS, "host", "d"));
		// An empty key gives null even when a default is given.
		assertNull(JcArgProcessor.getValue(ARGS, "", "d"));
		// A missing key without a default throws instead of returning null.
		assertThrows(IllegalArgumentException.class, () -> JcArgProcessor.getValue(ARGS, "host"));
		assertEquals(80, JcArgProcessor.getValueInt(ARGS, "port"));
		assertEquals(7, JcArgProcessor.getValueInt(ARGS, "host", 7));
		assertThrows(NumberFormatException.class, () -> JcArgProcessor.getValueInt(ARGS, "verbose"));
		assertTrue(JcArgProcessor.getValueBoolean(ARGS, "verbose", false));
		// "80" is not "true", so the result is false despite the default true.
		assertFalse(JcArgProcessor.getValueBoolean(ARGS, "port", true));
		// contains matches any part of an argument, while containsFull needs the whole argument.
		assertTrue(JcArgProcessor.contains(ARGS, "erbose"));
		assertFalse(JcArgProcessor.containsFull(ARGS, "erbose"));
		assertTrue(JcArgProcessor.containsFull(ARGS, "-x"));
	}

	@Test
	void printsOptions() {
		// The options are kept in static state, so the exact expected text assumes no other
		// options were added earlier in this JVM.
		JcArgProcessor.addOption("a", "first");
		JcArgProcessor.addOption("b", "second");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		JcArgProcessor.printOptions("app", new PrintStream(out, true));
		assertEquals("app[a] [b] \n\ta\tfirst\n\tb\tsecond\n\n", out.toString());
	}

}
