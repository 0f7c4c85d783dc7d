/*
 * Reads objects from a stream where each object is preceded by a long giving its size. Before each
 * object it resets the counting stream's counter and sets that size as the total, so progress
 * reported to the listener refers to the object being read.
 */
package jc.lib.io.stream.objprogress;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.debug.DebugObjectInputStream;
import jc.lib.io.stream.counting.JcCountingInputStream;
import jc.lib.observer.IJcProgressListener;

public class JcObjectProgressInputStream implements Closeable {
	
	
	private final JcCountingInputStream mCountingIS;
	private final DebugObjectInputStream mObjectIS;
	
	public JcObjectProgressInputStream(InputStream pIn, final IJcProgressListener pListener) throws IOException {
		mCountingIS= new JcCountingInputStream(pIn, pListener);
		mObjectIS= new DebugObjectInputStream(mCountingIS);
	}
	
	public Object readObject() throws ClassNotFoundException, IOException {
		final long size= mObjectIS.readLong();
		// The reset comes after the size long has been read, so those 8 bytes are not counted
		// toward the object's progress.
		mCountingIS.resetCounter();
		mCountingIS.setTotalSize(size);		
		return mObjectIS.readObject();
	}
	
	@Override
	public void close() {
		try { mObjectIS.close(); } catch (IOException e) { }
		try { mCountingIS.close(); } catch (IOException e) { }
	}
}
