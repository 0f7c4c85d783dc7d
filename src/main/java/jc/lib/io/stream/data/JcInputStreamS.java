package jc.lib.io.stream.data;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

import jc.lib.container.queue.JcQueue;
import jc.lib.java.JcBuffer;

public final class JcInputStreamS {
	public static final int		END_OF_STREAM		= -1;

	private JcInputStreamS() { }

	/**This Method reads the currently available bytes from the given InputStream and returns a string build from all that data
	 * @param pInputStream any InputStream
	 * @return a String containing the stream data or null if the stream was already at EOS
	 * @throws IOException on bad stream things
	 */
	public static String readAllToString_partially(final InputStream pInputStream) throws IOException {
		final byte[] tmp = readAllToByteArray(pInputStream);
		if(tmp==null)return null;
		return new String(tmp);
	}
	/**This Method reads all data from given InputStream until EOS and returns a string build from all that data*/
	public static String readAllToString(final InputStream pInputStream) throws IOException {
		final byte[] buf = readAllToByteArray2(pInputStream);
		final String ret = new String(buf);
		return ret;
	}
	/**This Method reads up to pSize bytes from the given InputStream with a single read and returns a byteArray with all that data
	 * @param pInputStream any InputStream
	 * @param pSize number of bytes to read; if negative, inputStream.available() is used; 0 means 10
	 * @return a byteArray containing the stream data or null if the stream was already at EOS
	 * @throws IOException on bad stream things
	 */
	public static byte[] readAmountOfBytesToByteArray(final InputStream pInputStream, final int pSize) throws IOException {
		int size = pSize<0 ? pInputStream.available() : pSize;
		if(size==0) size = 10;
		final byte[] buf = new byte[size];
		final int bytes = pInputStream.read(buf);
		if(bytes==END_OF_STREAM)return null;
		if(bytes==size)return buf;
		final byte[] tmp = new byte[bytes];
		System.arraycopy(buf, 0, tmp, 0, bytes);
		return tmp;
	}
	/**This Method reads the currently available data from given InputStream and returns a byteArray with all that data. If unsure call this Method till the result is NULL
	 * pInputStream.available() must be correct! (pool streams etc dont have correct available numbers!)
	 * @return byte[] array or NULL if the stream was already at EOS */
	public static byte[] readAllToByteArray(final InputStream pInputStream) throws IOException {
		return readAmountOfBytesToByteArray(pInputStream, -1);
	}

	public static void main(final String[] args) throws IOException {
		String s;
		final String fileName = "D:\\log.log.txt";
		final FileInputStream fis = new FileInputStream(fileName);
		System.out.println("*** Reading file "+fileName);
		while((s=readLine(fis))!=null)  System.out.println("\t<"+s+">");
		System.out.println("*** Done");
		fis.close();
	}

	private static class Buffer {
		private final byte[] buf = JcBuffer.create();
		private int bytesUsed = 0;
		public Buffer() {}
		public int getBytesUsed() { return this.bytesUsed; }
		public void setBytesUsed(final int pBytesUsed) { this.bytesUsed = pBytesUsed; }
		public byte[] getBuf() { return this.buf; }
	}
	public static String readAllToString2(final InputStream pInputStream) throws IOException {
		if(pInputStream.available()<1) return null;
		final StringBuilder sb = new StringBuilder();
		final byte[] buf = JcBuffer.create();
		while(true) {
			final int bytesRead = pInputStream.read(buf, 0, buf.length);
			if(bytesRead==END_OF_STREAM) break;
			sb.append(new String(buf, 0, bytesRead));
		};
		return sb.toString();
	}
	public static byte[] readAllToByteArray2(final InputStream pInputStream) throws IOException {
		final JcQueue<Buffer> buffers = new JcQueue<>();
		int totalSize = 0;
		final int max = 163840;
		Buffer buf = null;
		int bufPos = Integer.MAX_VALUE;
		while(true) {
			if(bufPos > max) {
				if(buf!=null) {
					totalSize+= bufPos;
					buf.setBytesUsed(bufPos);
					buffers.addItem(buf);
				}
				buf = new Buffer();
				bufPos = 0;
			}
			if(buf==null) throw new IllegalStateException("Internal coding error!");
			final int rest = buf.getBuf().length - bufPos;
			final int bytesRead = pInputStream.read(buf.getBuf(), bufPos, rest);
			if(bytesRead==END_OF_STREAM) {
				if(buf!=null) {
					totalSize+= bufPos;
					buf.setBytesUsed(bufPos);
					buffers.addItem(buf);
				}
				break;
			}
			bufPos+=bytesRead;
		};
		final byte[] ret = JcBuffer.create(totalSize);
		int bufWritePos = 0;
		for(final Buffer b : buffers) {
			final int bytes = b.getBytesUsed();
			System.arraycopy(b.getBuf(), 0, ret, bufWritePos, bytes);
			bufWritePos+=bytes;
		}
		return ret;
	}
	/**@return a String of pInputStream until the stream hits the \n or -1. 
	 * \r (byte 13) wont be in the string! 
	 * will return null only if **beginning** with the next read byte the InputStream is at EOS!
	 * will return incomplete string in any other case, also if the stream didnt send a \n but -1 anyway!*/
	public static String readLine(final InputStream pIS) throws IOException {
		final int SIZE = 1024*64;
		byte[] buf = new byte[SIZE];
		int bufPos = 0;
		boolean hasContent = false;
		while(true) {
			final int myByte = pIS.read();
			if(myByte==END_OF_STREAM)break;
			if(myByte==13)continue;
		if(myByte==10 ) {
				hasContent = true;
				break;
			}
			if(bufPos==buf.length) buf = Arrays.copyOf(buf, buf.length*2);
			buf[bufPos++] = (byte)myByte;
		}
		return bufPos==0?hasContent?"":null:new String(buf, 0, bufPos);
	}
	public static byte[] readToByteArray(final InputStream pInputStream, final boolean pClose) throws IOException {
		final int BUFSIZE = 1024*64;

		class Pack {
			final byte[] mBuf;
			final int mBytes;
			Pack(final byte[] b, final int v) {
				mBuf=b;
				mBytes=v;
			}
		}
		final LinkedList<Pack> buffers = new LinkedList<>();
		int totalBytes = 0;
		while(true) {
			final int ava2 = pInputStream.available();

			final byte[] buffer = new byte[ ava2<1 ? BUFSIZE : ava2];//some streams report nothing available
			System.err.print(".");

			final int bytesRead = pInputStream.read(buffer);
			if(bytesRead<0) break;

			final Pack p = new Pack(buffer, bytesRead);
			buffers.add(p);
			totalBytes+=bytesRead;
		}
		final byte[] allBuffer = new byte[totalBytes];
		int allBufferWritePos = 0;

		for(final Pack b : buffers) {
			System.arraycopy(b.mBuf, 0, allBuffer, allBufferWritePos, b.mBytes);
			allBufferWritePos+=b.mBytes;
		}
		if(pClose)pInputStream.close();
		return allBuffer;
	}

	/**BLOCKING HELL*/
	public static byte[] readToByteArray_limitBytes(final InputStream pInputStream, final boolean pClose, final int pBytes) throws IOException {
		final byte[] buf = new byte[pBytes];
		int bytes = 0;
		int done = 0;
		for(;done<pBytes;) {
			System.err.println(":");
			bytes = pInputStream.read(buf, done, pBytes - done);
			if(bytes==END_OF_STREAM) break;
			done+=bytes;
		}
		if(pClose)pInputStream.close();
		return done<pBytes ? Arrays.copyOf(buf, done) : buf;
	}

}
