/*
 * Both read overrides feed count, which adds the bytes and calls the listener at once, on the
 * reading thread. read(byte[]) is counted too, because FilterInputStream passes it to the
 * three-argument read. skip is not overridden, so skipped bytes are not counted.
 */
package jc.lib.io.stream.counting;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.observer.IJcProgressListener;

/**
 * Counts the bytes read through it and tells the listener the count after each read.
 */
public class JcCountingInputStream extends FilterInputStream {

	private final IJcProgressListener	mListener;
	private long						mCount		= 0;
	/**
	 * Stays -1, meaning unknown, until setTotalSize is called.
	 */
	private long						mTotalSize	= -1;

	public JcCountingInputStream(final InputStream pInputStream, final IJcProgressListener pListener) {
		super(pInputStream);
		mListener = pListener;
	}

	public void resetCounter() {
		mCount = 0;
	}

	public void setTotalSize(final long pTotalSize) {
		mTotalSize = pTotalSize;
	}

	@Override
	public int read() throws IOException {
		final int ret = super.read();
		if (ret != -1)
			count(1);
		return ret;
	}

	@Override
	public int read(final byte[] pB, final int pOff, final int pLen) throws IOException {
		final int ret = super.read(pB, pOff, pLen);
		if (ret > 0)
			count(ret);
		return ret;
	}

	private void count(final int pBytes) {
		mCount += pBytes;
		// Reads of 100 and then 50 bytes report (100, total) and then (150, total).
		mListener.iJcProgressListener_progress(mCount, mTotalSize);
	}

}
