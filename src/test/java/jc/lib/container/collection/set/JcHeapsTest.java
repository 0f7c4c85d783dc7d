/*
 * Tests two heaps with seeded random data. JcHeap must keep each parent at least as large as its
 * children, in the order toString shows, and must answer contains as a TreeSet does. JcHeap_IntKey
 * must hand out keys smallest first, both through popKey and through iteration.
 */
package jc.lib.container.collection.set;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class JcHeapsTest {

	@Test
	void heapKeepsOrderAndFindsItsItems() {
		// A fixed seed makes every run use the same numbers.
		final Random r = new Random(7);
		for (int round = 0; round < 200; round++) {
			final JcHeap<Integer> heap = new JcHeap<>(0);
			final TreeSet<Integer> held = new TreeSet<>();
			// Adds 1 to 30 values from 0 to 39, so duplicates occur; the TreeSet keeps only the
			// distinct ones.
			for (int c = 1 + r.nextInt(30); c > 0; c--) {
				final int v = r.nextInt(40);
				heap.addItem(v);
				held.add(v);
			}
			final List<Integer> arr = new ArrayList<>();
			final Matcher m = Pattern.compile("<(\\d+)>").matcher(heap.toString());
			while (m.find())
				arr.add(Integer.valueOf(m.group(1)));
			for (int i = 1; i < arr.size(); i++)
				assertTrue(arr.get((i - 1) / 2) >= arr.get(i), arr.toString());
			// The probes -1 and 40 are values that were never added.
			for (int v = -1; v < 41; v++)
				assertEquals(held.contains(v), heap.contains(v), v + " in " + arr);
		}
	}

	@Test
	void intKeyHeapPopsInKeyOrder() {
		final Random r = new Random(3);
		final JcHeap_IntKey<String> heap = new JcHeap_IntKey<>(2);
		for (int c = 0; c < 100; c++) {
			final int k = r.nextInt(50);
			heap.addItem(k, "" + k);
		}
		int last = -1;
		for (int c = 0; c < 50; c++) {
			// Each popped key must be at least as large as the one before it.
			final int k = heap.popKey();
			assertTrue(k >= last);
			last = k;
		}
		final List<String> rest = new ArrayList<>();
		// Iterating yields the 50 remaining items in key order and empties the heap.
		for (final String v : heap)
			rest.add(v);
		assertEquals(50, rest.size());
		assertTrue(Integer.parseInt(rest.get(0)) >= last);
		for (int i = 1; i < rest.size(); i++)
			assertTrue(Integer.parseInt(rest.get(i)) >= Integer.parseInt(rest.get(i - 1)));
		assertTrue(heap.isEmpty());
	}

}
