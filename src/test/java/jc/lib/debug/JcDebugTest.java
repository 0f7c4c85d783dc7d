/*
 * Checks that debug mode turns on only for the exact argument "-debug" with surrounding spaces
 * ignored, then resets the global flag.
 */
package jc.lib.debug;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcDebugTest {

	@Test
	void onlyDebugArgumentTurnsItOn() {
		JcDebug.setDebugEnabled(false);
		JcDebug.parseMainParamsForDebug("debug", "-Debug", "x");
		assertFalse(JcDebug.isEnabled());
		JcDebug.parseMainParamsForDebug("x", " -debug ");
		assertTrue(JcDebug.isEnabled());
		JcDebug.setDebugEnabled(false);
	}

}
