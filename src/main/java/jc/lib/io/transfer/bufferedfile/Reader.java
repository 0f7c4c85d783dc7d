/*
 * Reads the source file in chunks and puts each chunk on the shared queue as a Packet, blocking
 * whenever put blocks. It stops at end of file, when mMayRun is cleared, or when the stream fails.
 * It sends no end marker, so the writer relies on its own byte count to finish.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import jc.lib.io.JcCloser;
import jc.lib.thread.IJcRunnable;

public class Reader implements IJcRunnable {
	final FileInputStream	mFis;
	final PacketQ			mQueue;
	boolean					mMayRun	= false;

	Reader(File pSourceFile, PacketQ pQueue) throws FileNotFoundException {
		this.mFis = new FileInputStream(pSourceFile);
		this.mQueue = pQueue;
	}

	public void close() {
		this.mMayRun = false;
		JcCloser.close(this.mFis);
	}

	@Override
	public void run() {
		this.mMayRun = true;
		try {
			while (this.mMayRun) {
				// A fresh array is made for each chunk. A read can return fewer bytes than the
				// array holds, so only bytesRead is recorded in the packet.
				final byte[] buf = new byte[JcBufferedFileTransfer.BUFFER_SIZE];
				final int bytesRead = this.mFis.read(buf); // Blocking
				// At end of file the thread simply returns and queues nothing more.
				if (bytesRead == -1) {
					return;
				}
				System.out.println("R:" + bytesRead);
				final Packet p = new Packet(buf, bytesRead);
				this.mQueue.put(p); //  Blocking
			}
		} catch (final IOException e) {
			// close() clears mMayRun and then closes the stream, which can make a blocked read
			// fail; such an expected failure is not printed.
			if (this.mMayRun)
				e.printStackTrace();
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public Thread runInNewThread() {
		final Thread t = new Thread(this);
		t.setName("Reader");
		t.start();
		return t;
	}

	@Override
	public void shutDown() {
		this.mMayRun = false;
	}

	@Override
	public void terminate() {
		// notifyAll wakes any thread that is waiting on the queue object's monitor.
		shutDown();
		synchronized (this.mQueue) {
			this.mQueue.notifyAll();
		}
	}
}
