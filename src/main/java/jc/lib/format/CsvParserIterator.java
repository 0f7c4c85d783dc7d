package jc.lib.format;

import java.util.Iterator;

class CsvParserIterator implements Iterator<String> {

	/**
	 * Starts at 1 so the header is never returned. A one-line array therefore yields nothing.
	 */
	private int					mIndex	= 1;

	private final String[]	mLines;

	public CsvParserIterator(String[] pLines) {
		mLines = pLines;
	}

	@Override
	public boolean hasNext() {
		if (mIndex < mLines.length) return true;
		return false;
	}

	@Override
	public String next() {
		return mLines[mIndex++];
	}

	/**
	 * Removal is not supported and always throws IllegalAccessError.
	 */
	@Override
	public void remove() {
		throw new IllegalAccessError("Not implemented!");
	}

}
