package jc.lib.io.transfer;

import java.io.IOException;

import jc.lib.observer.IJcProgressListener;

/**
 * Moves data in steps until the source ends or the total is reached, telling the listener after
 * each step.
 */
public abstract class JcTransfer {

	private final IJcProgressListener	mListener;
	/** Bytes to transfer, or -1 when not known */
	protected final long				mTotal;

	public JcTransfer(final IJcProgressListener pListener) {
		this(pListener, -1);
	}

	public JcTransfer(final IJcProgressListener pListener, final long pTotal) {
		mListener = pListener;
		mTotal = pTotal;
	}

	/**
	 * @param pDone bytes transferred so far
	 * @return bytes moved by this step, or -1 at the end of the source
	 */
	protected abstract long transfer(long pDone) throws IOException;

	protected abstract void closeChannels();

	/**
	 * Runs the transfer to its end and closes the channels, also when it fails.
	 * @return the bytes transferred
	 */
	public long transferAll() throws IOException {
		long done = 0;
		try {
			// One step runs even for an empty source, so that it sees its own end.
			do {
				final long bytes = transfer(done);
				if (bytes == -1)
					break;
				done += bytes;
				mListener.iJcProgressListener_progress(done, mTotal);
			} while (mTotal < 0 || done < mTotal);
		} finally {
			closeChannels();
		}
		return done;
	}

}
