/*
 * Wraps java.text.BreakIterator so a string can be walked in a for-each loop as characters, lines,
 * words or sentences. Each element is the substring between two neighbouring boundaries.
 */
package jc.lib.format;

import java.text.BreakIterator;
import java.util.Iterator;

public final class JcBreakIterator implements Iterable<String> {

	public static enum EJcBreakIteratorMode {
		CHARACTER,
		LINE,
		WORD,
		SENTENCE;
	}






	/**
	 * One BreakIterator is shared by all iterators from this object. Each iterator() call resets
	 * it to first(), so two iterators must not be stepped in turn with each other.
	 */
	protected final BreakIterator	mIterator;
	protected final String				mText;

	public JcBreakIterator(String pText, EJcBreakIteratorMode pMode) {
		mText = pText;
		mIterator = resolveIterator(pMode);
		mIterator.setText(pText);
	}

	@Override
	public Iterator<String> iterator() {
		// For example, "Hi there." in WORD mode gives "Hi", " ", "there" and ".". For an empty
		// text next() is DONE at once, so nothing is produced.
		final Iterator<String> iter = new Iterator<String>() {

			int	last;
			int	next;


			{
				last = mIterator.first();
				next = mIterator.next();
			}

			@Override
			public boolean hasNext() {
				if (next != BreakIterator.DONE) return true;
				return false;
			}

			@Override
			public String next() {
				// Reads the current piece and then moves to the following boundary. hasNext turns
				// false once next() reports DONE.
				final String ret = mText.substring(last, next);
				last = next;
				next = mIterator.next();
				return ret;
			}

			@Override
			public void remove() {
				throw new IllegalStateException("Not implemented!");
			}
		};
		return iter;
	}

	/**
	 * Builds a BreakIterator for the default locale. A null mode throws NullPointerException at
	 * the switch.
	 */
	private BreakIterator resolveIterator(EJcBreakIteratorMode pMode) {
		switch (pMode) {
			case CHARACTER:
				return BreakIterator.getCharacterInstance();
			case LINE:
				return BreakIterator.getLineInstance();
			case WORD:
				return BreakIterator.getWordInstance();
			case SENTENCE:
				return BreakIterator.getSentenceInstance();
		}
		throw new IllegalArgumentException("Argument " + pMode + " is not a valid mode!");
	}



}
