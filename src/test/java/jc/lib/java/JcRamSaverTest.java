/*
 * Checks that stop ends the background thread JcRamSaver starts.
 */
package jc.lib.java;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcRamSaverTest {

	@Test
	void stopEndsItsThread() throws Exception {
		final JcRamSaver saver = new JcRamSaver();
		saver.start(60_000);
		Thread t = null;
		// Polls up to 200 × 50 ms = 10 s for a thread named "JcRamSaver" in TIMED_WAITING, which
		// is where it waits during its 60 000 interval.
		for (int c = 0; c < 200 && t == null; c++) {
			Thread.sleep(50);
			for (final Thread x : Thread.getAllStackTraces().keySet())
				if (x.getName().equals("JcRamSaver") && x.getState() == Thread.State.TIMED_WAITING)
					t = x;
		}
		assertNotNull(t);
		saver.stop();
		t.join(10_000);
		assertFalse(t.isAlive());
	}

}
