/*
 * Calls JcLinkedBlockingList.removeItem as a method expected to throw IllegalStateException. The
 * message of that exception must name the calling class and method.
 */
package jc.lib.exception;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jc.lib.container.collection.queue.JcLinkedBlockingList;

class JcExceptionHandlerTest {

	@Test
	void throwNotImplementedNamesItsCaller() {
		final IllegalStateException e = assertThrows(IllegalStateException.class, () -> new JcLinkedBlockingList<String>().removeItem("a"));
		assertTrue(e.getMessage().contains("JcLinkedBlockingList.removeItem("), e.getMessage());
	}

}
