/*
 * Stores string keys in a JcTreeMap and reads them back, including keys that are prefixes of
 * others.
 */
package jc.lib.container.collection.map;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class JcTreeMapTest {

	@Test
	void putAndGetByKey() {
		final JcTreeMap<Integer> map = new JcTreeMap<>();
		map.put("ab", 1);
		map.put("abc", 2);
		map.put("a", 3);
		map.put("b", 4);
		// A second put of "ab" replaces 1 with 5.
		map.put("ab", 5);
		assertEquals(5, map.get("ab"));
		assertEquals(2, map.get("abc"));
		assertEquals(3, map.get("a"));
		assertEquals(4, map.get("b"));
		// A key that was never put gives null, even when it extends a stored key.
		assertNull(map.get("abcd"));
		assertNull(map.get("x"));
		assertNull(map.get(""));
	}

}
