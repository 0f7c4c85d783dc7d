/*
 * Decodes HTTP chunked transfer encoding from a wrapped stream. Each chunk is a hexadecimal size
 * line, that many data bytes and a CRLF; a zero size ends the stream. getNextAvailbleLen returns
 * the bytes left in the current chunk, or reads the next chunk whole into mBuffer. The read
 * methods serve bytes from mBuffer and advance mBufReadPos. After the end is reached, mHasEnded
 * makes every later call return END_OF_STREAM.
 */
package jc.lib.io.stream;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jc.lib.io.stream.data.JcInputStreamS;

public class JcChunkedHttpInpuStream extends InputStream
{
	static int _counter = 0;
	public static int     END_OF_STREAM = -1;
	private final InputStream mInputStream  ;
	private       byte[]      mBuffer       ;
	private       int         mBufferSize   ;
	private       int         mBufReadPos   = 0      ;
	private       boolean     mHasEnded     = false  ;
	
	public JcChunkedHttpInpuStream (InputStream pInputStream) { mInputStream = pInputStream; }
	/**
	 * & 0xFF maps each byte to 0..255, so only the end of the stream gives -1.
	 */
	@Override public int read      () throws IOException { int ava = getNextAvailbleLen(); if (ava == END_OF_STREAM) return END_OF_STREAM; 						 return mBuffer[mBufReadPos++   ] & 0xFF; }
	@Override public int read      (byte[] pBuffer, int pOff, int pLen) throws IOException { 
		// Once the stream has ended, the minimum is END_OF_STREAM itself, which the next check
		// returns; a pLen of 0 returns 0.
		int maxLen = Math.min(pLen, getNextAvailbleLen());                                               
		System.err.println("<"+maxLen+">");
		if (maxLen == END_OF_STREAM) return END_OF_STREAM; 
		System.arraycopy(mBuffer, mBufReadPos, pBuffer, pOff, maxLen);
		mBufReadPos += maxLen;
		return maxLen;                                              
	}
	@Override public int read      (byte[] pBuffer) throws IOException { return read      (pBuffer, 0, pBuffer.length); }
	/**
	 * Because this loads the next chunk when the current one is used up, available() can block on
	 * the wrapped stream.
	 */
	@Override public int available () throws IOException {                 return getNextAvailbleLen();                      }
    @Override public void close() throws IOException {
        super.close();
         mInputStream.close();
    }
	private int getNextAvailbleLen()
	throws IOException
	{
		if (mHasEnded) return END_OF_STREAM;                                       
		if (mBufReadPos < mBufferSize) return mBufferSize - mBufReadPos; 
			// The CRLF after the data is skipped only when a chunk came before; the first size
			// line has none before it.
			if (mBufferSize > 0) { mInputStream.read(); mInputStream.read(); } // reads \r\n
		final String line = JcInputStreamS.readLine(mInputStream);
		if		 (line == null  ) { mHasEnded = true; return END_OF_STREAM; } 
			System.err.println("Next block size is "+line);
		
		// The line must hold only hex digits and whitespace, or parseInt throws
		// NumberFormatException: "1A" gives 26, and for input "4\r\nWiki\r\n0\r\n\r\n" the first
		// chunk is the 4 bytes "Wiki".
		final int chunkSize = Integer.parseInt(line.trim(), 16);
		if (chunkSize < 0) throw new IOException("Invalid chunk size: " + line);
		mBufferSize = chunkSize;
		if( mBufferSize == 0) { 
			 // For the zero-size last chunk, these two reads take the CRLF that ends the body.
			 mInputStream.read(); 
			 mInputStream.read(); 
			 mHasEnded=true;	return END_OF_STREAM; 
		}
		mBufReadPos = 0;                           		
		
		
		int  done=0;
		
		// The read block is at most 8192 bytes, and each read asks for no more than the chunk has
		// left, so no bytes of the next chunk are taken.
		final byte[] block = new byte[Math.min(mBufferSize, 8192)];
		final ByteArrayOutputStream chunk = new ByteArrayOutputStream(block.length);
		
		int bytes;
		//1. read adding all data till we're done
		while (done < mBufferSize) {
			bytes = mInputStream.read(block, 0, Math.min(block.length, mBufferSize-done));
			if (bytes == END_OF_STREAM) 
				break;
			chunk.write(block, 0, bytes);
			done+=bytes;
		}
		
		mBuffer = chunk.toByteArray();
		
		// A body that ends inside a chunk leaves done short and is rejected here.
		if (done != mBufferSize)
			throw new IOException("You stupid motherfucking cunt castrates! Wrong fucking shit size!!!");
		
		return mBufferSize;
	}

	/**
	 * Reads a local file through the decoder to its end, printing the debug output on stderr.
	 */
	public static void main(String[] args) throws IOException
	{
		final FileInputStream sis;
			sis = new FileInputStream("D:\\shit.txt");
		JcChunkedHttpInpuStream f = new JcChunkedHttpInpuStream(sis);
		
		for(;;) {
			final int b = f.read();
			if (b == END_OF_STREAM) break;
		}
		f.close();
		sis.close();
	}
}
