/*
 * Runs the collection Test program and checks its printed walks over a list and a queue.
 */
package jc.lib.container.collection;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.TestSupport;

class CollectionDemoTest {

	@Test
	void testMainWalksListAndQueue() throws Exception {
		// The class is named in full because the imported JUnit Test annotation would hide it.
		final String out = TestSupport.captureOut(() -> jc.lib.container.collection.Test.main(new String[0]));
		assertTrue(out.contains("Iterator Forward:\t\t0 1 2 3 4 \n"), out);
		assertTrue(out.contains("Iterator Backward:\t\t4 3 2 1 0 \n"), out);
		assertTrue(out.contains("Indexed Forward:\t\t0 1 2 3 4 \nIndexed Backward:\t\t4 3 2 1 0 \n"), out);
		assertTrue(out.contains("Sublist:\t\t2 3 \n"), out);
		// Expects every pair o<i from 0..4 exactly once: ten lines, from 0<->1 to 3<->4.
		final StringBuilder pairs = new StringBuilder("Iterator Chaining:\n");
		for (int o = 0; o < 5; o++)
			for (int i = o + 1; i < 5; i++)
				pairs.append("\t" + o + "<->" + i + "\n");
		assertTrue(out.contains(pairs), out);
		// Both arrays must have the runtime type String[].
		assertTrue(out.contains("arr = class [Ljava.lang.String;\narr2 = class [Ljava.lang.String;\n"), out);
	}

}
