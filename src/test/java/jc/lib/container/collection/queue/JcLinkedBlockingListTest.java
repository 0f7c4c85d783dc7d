/*
 * Checks the printout of JcLinkedBlockingList's main and the order of the listener events the list
 * sends.
 */
package jc.lib.container.collection.queue;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.TestSupport;
import jc.lib.container.collection.AJcCollection;
import jc.lib.container.collection.AJcCollection.IJcCollectionListener;

class JcLinkedBlockingListTest {

	@Test
	void mainListsItems() throws Exception {
		final String out = TestSupport.captureOut(() -> JcLinkedBlockingList.main(new String[0]));
		assertEquals("0: a\n1: b\n2: c\n3: d\n4: e\n", out);
	}

	@Test
	void listenersHearChanges() {
		final List<String> heard = new ArrayList<>();
		final JcLinkedBlockingList<String> l = new JcLinkedBlockingList<>();
		l.addListener(new IJcCollectionListener<String>() {
			@Override public void iJcCollectionListener_added(final AJcCollection<String> pC, final String pItem) { heard.add("+" + pItem); }
			@Override public void iJcCollectionListener_removed(final AJcCollection<String> pC, final String pItem) { heard.add("-" + pItem); }
		});
		l.add("a");
		l.addItems("b", "c");
		// An absent item returns false and sends no event.
		assertFalse(l.remove("x"));
		l.remove("a");
		// poll takes the head, b, and reports its removal.
		assertEquals("b", l.poll());
		// clear sends one removal with a null item instead of naming c.
		l.clear();
		// Only the cloneFull copy keeps the listener, so +d is heard and +e is not.
		l.cloneFull().offer("d");
		l.cloneData().offer("e");
		assertEquals(List.of("+a", "+b", "+c", "-a", "-b", "-null", "+d"), heard);
	}

}
