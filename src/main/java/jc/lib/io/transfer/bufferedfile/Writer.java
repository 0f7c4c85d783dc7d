/*
 * Takes packets from the shared queue and writes them to the target file, counting the bytes,
 * until the count reaches the size given at construction. It also stops at a packet with a null
 * buffer or when mMayRun is cleared. getTotalWrittenBytes then gives the result that the transfer
 * returns.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jc.lib.io.JcCloser;
import jc.lib.thread.IJcRunnable;

public class Writer implements IJcRunnable {
	final FileOutputStream	mFos;
	final PacketQ			mQueue;
	boolean					mMayRun		= false;
	final long				mTotalBytes;

	long					mTotalWritten	= 0;
	/**
	 * Holds the size of the most recent packet, or 0 before the first write.
	 */
	int						mLastWritten	= 0;

	Writer(File pTargetFile, PacketQ pQueue, long pTotalSize) throws FileNotFoundException {
		this.mFos = new FileOutputStream(pTargetFile);
		this.mQueue = pQueue;
		this.mTotalBytes = pTotalSize;
	}

	public void close() {
		this.mMayRun = false;
		JcCloser.close(this.mFos);
	}

	public int getAmountOfLastWrittenBytes() {
		return this.mLastWritten;
	}

	public long getTotalWrittenBytes() {
		return this.mTotalWritten;
	}

	@Override
	public void run() {
		// An empty source means nothing is awaited, so the writer returns at once with a total of
		// 0.
		if (this.mTotalBytes <= 0)
			return;
		this.mMayRun = true;
		try {
			while (this.mMayRun) {
				// An interrupt during take() is swallowed and the loop retries; only mMayRun, the
				// empty packet from terminate() or the byte count ends it.
				try {
					final Packet p = this.mQueue.take(); // Blocking
					if (p.mBuffer == null) // the empty packet from terminate()
						return;
					this.mFos.write(p.mBuffer, 0, p.mLegalSize);
					this.mLastWritten = p.mLegalSize;
					System.out.println("W:" + this.mLastWritten);
					this.mTotalWritten += this.mLastWritten;
					// For example, a 50 MB source read in 20 MB chunks gives writes of 20, 20 and
					// 10 MB; after the third write the total is 50 MB, which reaches the size and
					// ends the loop.
					if (this.mTotalWritten >= this.mTotalBytes)
						return;
				} catch (final InterruptedException e) {
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Thread runInNewThread() {
		final Thread t = new Thread(this);
		t.setName("Writer");
		t.start();
		return t;
	}

	@Override
	public void shutDown() {
		this.mMayRun = false;
	}

	@Override
	public void terminate() {
		shutDown();
		// The packet with a null buffer unblocks a writer waiting in take(); run() treats it as
		// the signal to stop.
		this.mQueue.add(new Packet(null, 0));
	}
}
