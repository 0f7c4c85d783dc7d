/*
 * Copies one input stream to any number of piped streams, each returned by createInputStreamCopy.
 * startStreaming runs one background thread that reads chunks from the source and writes each
 * chunk to every pipe registered at that moment. A copy created after streaming has begun receives
 * only the chunks read after it was added. A pipe whose reader does not drain it can block the
 * write, which stalls delivery to all the other copies.
 */
package jc.lib.io.stream.split;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.CopyOnWriteArrayList;

import jc.lib.container.buffer.JcArrayBuffer;
import jc.lib.thread.JcThread;

public final class JcSplitInputStreamFactory {
	
	/**
	 * A copy-on-write list lets createInputStreamCopy add a pipe while the streamer thread is
	 * looping over the list.
	 */
	private final CopyOnWriteArrayList < PipedOutputStream > mSplitStreams = new CopyOnWriteArrayList<PipedOutputStream>();
	
	private final InputStream mInputStream;
	public JcSplitInputStreamFactory(final InputStream pInputStream) {
		mInputStream = pInputStream;
	}
	
	public synchronized InputStream createInputStreamCopy() throws IOException {
		final PipedOutputStream pos = new PipedOutputStream();
		this.mSplitStreams.add(pos);
		return new PipedInputStream(pos);
		
	}
	
	public void startStreaming() {
		JcThread.start(new Runnable() {@Override public void run() {running_streamer();}}, "Streamer");
	}
	
	public synchronized void closeAll() {
		for(final PipedOutputStream pos : this.mSplitStreams) {
			try {
				pos.close();
			} catch (final IOException e) {
				/**ignore*/
			}
		}
		try {
			mInputStream.close();
		} catch (IOException e) {
			/**ignore*/
		}
	}
	
	protected void running_streamer() {
		int bytesRead;
		final JcArrayBuffer buf = new JcArrayBuffer();
		try {
			while(true) {
				bytesRead= mInputStream.read(buf.mBuffer,0,buf.mByteSize);
				if(bytesRead==-1) break;
				
				// Each chunk goes to the pipes in list order. A failed write is skipped so the
				// remaining copies still get the data.
				for(final PipedOutputStream pos : this.mSplitStreams) {
					try {
						pos.write(buf.mBuffer,0,bytesRead);
					} catch (final IOException e) {
						/**this copy's reader has closed its end; the other copies go on*/
					}
				}
			}
			mInputStream.close();
		} catch (final IOException e) {
			/**ignore*/
		} finally {
			// Closing every pipe, whether the loop ended normally or by an exception, lets each
			// reader reach end of stream instead of waiting.
			for(final PipedOutputStream pos : this.mSplitStreams)  try { pos.close(); } catch (final IOException e) { /**ignore*/ }
		}
	}
	

}
