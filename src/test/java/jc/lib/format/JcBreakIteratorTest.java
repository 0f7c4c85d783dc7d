/*
 * Splits short texts with JcBreakIterator in each mode and compares the pieces. Word mode yields
 * the space as its own piece, line and sentence modes keep trailing spaces on the piece before,
 * and an empty text yields nothing.
 */
package jc.lib.format;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.format.JcBreakIterator.EJcBreakIteratorMode;

class JcBreakIteratorTest {

	/**
	 * Collects every piece the iterator hands to forEach, in order, so one list comparison checks
	 * the whole split.
	 */
	private static List<String> parts(final String pText, final EJcBreakIteratorMode pMode) {
		final List<String> ret = new ArrayList<>();
		new JcBreakIterator(pText, pMode).forEach(ret::add);
		return ret;
	}

	@Test
	void splitsByMode() {
		assertEquals(List.of("a", "b"), parts("ab", EJcBreakIteratorMode.CHARACTER));
		assertEquals(List.of("hi", " ", "you"), parts("hi you", EJcBreakIteratorMode.WORD));
		assertEquals(List.of("one ", "two"), parts("one two", EJcBreakIteratorMode.LINE));
		assertEquals(List.of("Hi there. ", "Bye."), parts("Hi there. Bye.", EJcBreakIteratorMode.SENTENCE));
		// An empty text must produce no pieces at all, not one empty piece.
		assertEquals(List.of(), parts("", EJcBreakIteratorMode.WORD));
	}

}
