/*
 * Copies or moves a file by pairing a Reader thread, which fills a PacketQ with chunks of up to
 * BUFFER_SIZE bytes, with a Writer that drains the queue in the calling thread. The constructor
 * opens both ends, and if the target cannot be opened it closes the source stream before
 * rethrowing. transfer starts the reader once per instance, blocks until the writer returns, and
 * in MOVE mode then deletes the source. closeChannels closes both streams.
 */
package jc.lib.io.transfer.bufferedfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import jc.lib.io.transfer.JcTransfer;
import jc.lib.observer.IJcProgressListener;

public class JcBufferedFileTransfer extends JcTransfer {
	/**
	 * 20971520 is 20 × 1024 × 1024. The value is static and not final, and it is read each time
	 * the reader allocates a chunk, so a change affects every transfer that reads afterwards.
	 */
	public static int			BUFFER_SIZE			= 20971520;	// 20 MB
	public static int			ELEMENTS_IN_QUEUE	= 100;

	final PacketQ				mQueue;
	public final File			mSourceFile;
	final Reader				mReader;
	private boolean				mReaderRunning		= false;
	public final File			mTargetFile;
	final Writer				mWriter;

	private final Emode			mMode;
	private final long			mTotalSize;

	public JcBufferedFileTransfer(File pSource, File pTarget, IJcProgressListener pListener, Emode pMode) throws FileNotFoundException {
		super(pListener, pSource.length());
		this.mQueue = new PacketQ(JcBufferedFileTransfer.ELEMENTS_IN_QUEUE);
		this.mSourceFile = pSource;
		this.mReader = new Reader(this.mSourceFile, this.mQueue);
		// The size is taken once, here, and the writer stops after writing this many bytes.
		this.mTotalSize = this.mSourceFile.length();
		this.mTargetFile = pTarget;
		try {
			this.mWriter = new Writer(this.mTargetFile, this.mQueue, this.mTotalSize);
		} catch (final FileNotFoundException e) {
			// Closing the reader here keeps the already opened source stream from being left open
			// when the target fails.
			this.mReader.close();
			throw e;
		}
		this.mMode = pMode;
	}

	@Override
	public String toString() {
		return new StringBuilder("[").append(this.mSourceFile.getName()).append(" -> ").append(this.mTargetFile.getParent()).append("]").toString();
	}

	@Override
	protected void closeChannels() {
		this.mReader.close();
		this.mWriter.close();
	}

	@Override
	protected long transfer(long pDone) throws IOException {
		if (!this.mReaderRunning) {
			this.mReaderRunning = true;
			this.mReader.runInNewThread();
		}
		// writer runs in the calling thread until all bytes are written
		this.mWriter.run();
		final long totalDone = this.mWriter.getTotalWrittenBytes();
		// The result of the delete is only printed, so a failed delete does not make transfer
		// throw.
		if (this.mMode == Emode.MOVE) {
			System.out.print("Deleting " + this.mSourceFile + "... ");
			System.out.println(this.mSourceFile.delete() ? "OK" : "ERROR");
		}
		return totalDone;
	}
}
