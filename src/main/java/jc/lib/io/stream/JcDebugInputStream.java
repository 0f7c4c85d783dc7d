/*
 * Wraps an input stream and copies every byte read to a second output stream, which is System.out
 * if none is given. In COPY mode, block reads are copied unchanged. In FULL_PROTOCOL mode each
 * block gets a header and one line per byte with its offset, signed value and character. The
 * single-byte read always copies the raw byte, whatever the mode. skip, mark, reset and available
 * are passed through, so skipped bytes are not copied and bytes read again after reset are copied
 * again. close closes only the wrapped stream, not the second output.
 */
package jc.lib.io.stream;

import com.sun.istack.NotNull;
import com.sun.istack.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JcDebugInputStream extends InputStream
{
	
	public enum ELogMode
	{
		COPY, FULL_PROTOCOL
	}
	
	private final InputStream 	 mInputStream      ;
	private final OutputStream mSecondOutputStream ;
	
	private ELogMode mLogMode=ELogMode.COPY;
	
	public JcDebugInputStream(@NotNull InputStream pInputStream, @Nullable OutputStream pSecondOutputStream)
	{
		mInputStream	  = pInputStream;
		mSecondOutputStream= pSecondOutputStream==null?System.out:pSecondOutputStream;
	}
	public JcDebugInputStream(@NotNull InputStream pInputStream)                                              { this(pInputStream, null); }

	public void setLogMode(ELogMode pLogMode) { mLogMode= pLogMode; }
	
	@Override public int  available  () throws IOException { return mInputStream.available();            }
	@Override public long skip       (long pCount) throws IOException { return mInputStream.skip(pCount); }
	@Override public boolean markSupported  () { return mInputStream.markSupported();                     }
	@Override public synchronized void mark (int pReadLimit) { mInputStream.mark(pReadLimit);             }
	@Override public synchronized void reset() throws IOException { mInputStream.reset();                 }

	/**
	 * -1 marks the end and is not written to the copy.
	 */
	@Override public int  read       () throws IOException { final int bytes = mInputStream.read(); if (bytes != -1) mSecondOutputStream.write(bytes); return bytes; }
	@Override public int  read       (byte[] pB, int pOff, int pLen) throws IOException { 
		final int done = mInputStream.read(pB,pOff,pLen); 
		switch (mLogMode) {
		case COPY:
			// done may be -1 at the end of the stream; each logging method handles that itself.
			read_copy(pB, pOff, done);
			break;
		case FULL_PROTOCOL:
			read_fullLog(pB, pOff, done);
			break;
		default:
			break;
		}
		return done;
	}
	@Override public int  read       (byte[] pB) throws IOException { return read      (pB, 0, pB.length);}

    @Override public void close() throws IOException {
        super.close();
         mInputStream.close();
    }


	public void read_copy(byte[] pB, int pOff, int pDone)
	throws IOException
	{
		if (pDone != -1) 
			mSecondOutputStream.write(pB, pOff, pDone); 
	}
	
	public void read_fullLog(byte[] pB, int pOff, int pDone)
	throws IOException
	{
		// Debug
		mSecondOutputStream.write("\n = = = NEW BLOCK = = = \n".getBytes());  
		if (pDone != -1) {                                               
			mSecondOutputStream.write(("\tLength: "+pDone+" bytes.\n").getBytes()); 
			for(int c=0; c<pDone; c++) {                                              
				// The value is printed signed, so 0xFF shows as -1; a byte 'A' at offset 5 gives
				// the line "5\t65\tA".
				mSecondOutputStream.write( (pOff+c+"\t"+pB[pOff+c]+"\t"+(char)pB[pOff+c]+"\n").getBytes()); 
			}                                                                       
		} 
		else 
			mSecondOutputStream.write(("\n === -1 BLOCK === \n").getBytes());  		
	}
}
