/*
 * Copies bytes from an input stream to an output stream. Each call to transfer moves at most one
 * 200 KiB buffer's worth and returns the number of bytes moved, or -1 once the input is exhausted.
 * closeChannels closes both streams.
 */
package jc.lib.io.transfer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jc.lib.io.JcCloser;
import jc.lib.observer.IJcProgressListener;

public class JcByteTransfer extends JcTransfer {

	private final int mBufferSize = 200*1024;
	private final byte[] mBuffer = new byte[this.mBufferSize];
	private final InputStream mInputStream;
	private final OutputStream mOutputStream;

	public JcByteTransfer(final IJcProgressListener pListener, final InputStream pInputStream, final OutputStream pOutputStream) {
		super(pListener);
		mInputStream = pInputStream;
		mOutputStream= pOutputStream;
	}

	public JcByteTransfer(final IJcProgressListener pListener, final InputStream pInputStream, final OutputStream pOutputStream, final long pBytesToTransfer) {
		super(pListener, pBytesToTransfer);
		mInputStream = pInputStream;
		mOutputStream= pOutputStream;
	}

	@Override
	protected long transfer(final long pDone) throws IOException {
		// A read may fill only part of the buffer. Only the bytesRead bytes are written, so a
		// 5000-byte read writes exactly 5000 bytes.
		final int bytesRead = mInputStream.read(mBuffer);
		if(bytesRead==-1) return -1;
		mOutputStream.write(mBuffer, 0, bytesRead);
		return bytesRead;
	}

	@Override
	public void closeChannels() {
		System.out.print("Closing channels... ");
		JcCloser.close(mInputStream, mOutputStream);
		System.out.println("OK");
	}
	
}
