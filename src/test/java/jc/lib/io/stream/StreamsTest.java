/*
 * Tests several InputStream wrappers on in-memory data: a copying debug stream, a chunked HTTP
 * body decoder, line and whole-stream readers, a progress-reporting object stream and a stream
 * splitter whose copies each receive all bytes.
 */
package jc.lib.io.stream;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

import org.junit.jupiter.api.Test;

import jc.lib.io.stream.data.JcInputStreamS;
import jc.lib.io.stream.objprogress.JcObjectProgressInputStream;
import jc.lib.io.stream.split.JcSplitInputStreamFactory;

class StreamsTest {

	/**
	 * Seeding Random with the size makes the data repeatable for a given length.
	 */
	private static byte[] data(final int pSize) {
		final byte[] ret = new byte[pSize];
		new Random(pSize).nextBytes(ret);
		return ret;
	}

	@Test
	void debugInputStreamCopiesExactlyTheBytesRead() throws Exception {
		final byte[] src = data(3000);
		final ByteArrayOutputStream single = new ByteArrayOutputStream(), blocks = new ByteArrayOutputStream();
		final JcDebugInputStream s1 = new JcDebugInputStream(new ByteArrayInputStream(src), single);
		while (s1.read() != -1) { /* read all */ }
		final JcDebugInputStream s2 = new JcDebugInputStream(new ByteArrayInputStream(src), blocks);
		// 3000 bytes in 700-byte reads ends with a 200-byte read, so a partial final block is
		// copied too.
		while (s2.read(new byte[700]) != -1) { /* read all */ }
		assertArrayEquals(src, single.toByteArray());
		assertArrayEquals(src, blocks.toByteArray());
	}

	@Test
	void chunkedStreamDecodesSeveralChunks() throws Exception {
		// Chunk sizes are hex: 4, 5 and E = 14. The third chunk's 14 bytes contain CRLF pairs that
		// are data, and the 0 chunk ends the body.
		final String body = "4\r\nWiki\r\n5\r\npedia\r\nE\r\n in\r\n\r\nchunks.\r\n0\r\n\r\n";
		final JcChunkedHttpInpuStream in = new JcChunkedHttpInpuStream(new ByteArrayInputStream(body.getBytes()));
		assertEquals("Wikipedia in\r\n\r\nchunks.", new String(in.readAllBytes()));
		// After the last chunk, further reads keep returning -1.
		assertEquals(-1, in.read());
	}

	@Test
	void inputStreamSReadsLinesAndLargeStreams() throws Exception {
		// CRLF and LF both end a line, an empty line reads as "", a last line without a terminator
		// is still returned, and the end gives null.
		final InputStream lines = new ByteArrayInputStream("ab\r\ncd\n\nlast".getBytes());
		assertEquals("ab", JcInputStreamS.readLine(lines));
		assertEquals("cd", JcInputStreamS.readLine(lines));
		assertEquals("", JcInputStreamS.readLine(lines));
		assertEquals("last", JcInputStreamS.readLine(lines));
		assertNull(JcInputStreamS.readLine(lines));
		final String longLine = "x".repeat(200_000);
		// The 200 000-character line must come back whole, and reading stops at its "\n".
		assertEquals(longLine, JcInputStreamS.readLine(new ByteArrayInputStream((longLine + "\nnext").getBytes())));
		final byte[] big = data(700_000);
		assertArrayEquals(big, JcInputStreamS.readAllToByteArray2(new ByteArrayInputStream(big)));
	}

	@Test
	void objectProgressStreamReadsObjectAndReportsItsSize() throws Exception {
		// A probe stream measures the serialized size of obj. The size is taken after writeLong
		// and flush, so it counts only the object's bytes.
		final String obj = new String(new char[5000]).replace('\0', 'x');
		final ByteArrayOutputStream probe = new ByteArrayOutputStream();
		final ObjectOutputStream p = new ObjectOutputStream(probe);
		p.writeLong(0);
		p.flush();
		final int start = probe.size();
		p.writeObject(obj);
		p.flush();
		final long size = probe.size() - start;

		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final ObjectOutputStream out = new ObjectOutputStream(bytes);
		// The real stream starts with that size as a long before the object.
		// JcObjectProgressInputStream is given these bytes and must read the object after it.
		out.writeLong(size);
		out.writeObject(obj);
		out.close();
		final long[] last = new long[2];
		final JcObjectProgressInputStream in = new JcObjectProgressInputStream(new ByteArrayInputStream(bytes.toByteArray()), (pDone, pTotal) -> {
			last[0] = pDone;
			last[1] = pTotal;
		});
		assertEquals(obj, in.readObject());
		in.close();
		// The last progress report must show done and total both equal to the measured size.
		assertArrayEquals(new long[] { size, size }, last);
	}

	@Test
	void splitStreamGivesEveryCopyAllBytes() throws Exception {
		final byte[] src = data(100_000);
		final JcSplitInputStreamFactory f = new JcSplitInputStreamFactory(new ByteArrayInputStream(src));
		// A copy that is created and closed at once must not stop the other copies from getting
		// data.
		f.createInputStreamCopy().close();
		final InputStream c1 = f.createInputStreamCopy(), c2 = f.createInputStreamCopy();
		final byte[][] got = new byte[1][];
		// The second copy is drained on its own thread while this thread drains the first, so
		// neither has to be read to the end before the other.
		final Thread t = new Thread(() -> {
			try {
				got[0] = c2.readAllBytes();
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		});
		t.start();
		// Feeding starts only here, after both readers exist.
		f.startStreaming();
		assertArrayEquals(src, c1.readAllBytes());
		t.join(10_000);
		assertArrayEquals(src, got[0]);
	}

}
