/*
 * Checks JcStackTrace frame lookup: getCallingMethod names its caller's caller, and
 * printLastLocalCodeST prints to System.err the frame of the test method in the form "at: 1:
 * <frame>".
 */
package jc.lib.java;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JcStackTraceTest {

	/**
	 * Calling getCallingMethod inside this helper must yield the test method that called the
	 * helper, not the helper itself.
	 */
	private static StackTraceElement caller() {
		return JcStackTrace.getCallingMethod();
	}

	/**
	 * The exception is made here, so frame 0 is make and frame 1 is the test method.
	 */
	private static Exception make() {
		return new Exception("x");
	}

	@Test
	void getCallingMethodNamesTheCallersCaller() {
		assertEquals("getCallingMethodNamesTheCallersCaller", caller().getMethodName());
	}

	@Test
	void printLastLocalCodeStStartsAtTheUsersMethod() {
		final Exception e = make();
		final String me = "at: 1: " + e.getStackTrace()[1] + "\n";
		// System.err is swapped for each call and restored in finally, even if a call throws.
		final PrintStream old = System.err;
		final ByteArrayOutputStream two = new ByteArrayOutputStream(), one = new ByteArrayOutputStream();
		try {
			System.setErr(new PrintStream(two, true));
			// Both the two-argument form with false and the one-argument form must print the test
			// method's frame.
			JcStackTrace.printLastLocalCodeST(e, false);
			System.setErr(new PrintStream(one, true));
			JcStackTrace.printLastLocalCodeST(e);
		} finally {
			System.setErr(old);
		}
		assertTrue(two.toString().contains(me), two.toString());
		assertTrue(one.toString().contains(me), one.toString());
	}

}
