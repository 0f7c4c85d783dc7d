/*
 * Copies data with three transfer classes and records the last progress report. JcByteTransfer
 * works stream to stream, JcFileTransfer file to file, and JcBufferedFileTransfer copies or moves
 * files using a static buffer size.
 */
package jc.lib.io.transfer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import jc.lib.io.transfer.bufferedfile.Emode;
import jc.lib.io.transfer.bufferedfile.JcBufferedFileTransfer;
import jc.lib.observer.IJcProgressListener;

@Timeout(60)
class JcTransferTest {

	@TempDir
	Path			mDir;
	/**
	 * Both slots start at -2, so a report that never came is visible in the assertions.
	 */
	final long[]	mLast		= { -2, -2 };
	/**
	 * Keeps only the most recent done/total pair.
	 */
	final IJcProgressListener mListener = (pDone, pTotal) -> {
		mLast[0] = pDone;
		mLast[1] = pTotal;
	};

	/**
	 * Random content seeded by the size, so equal sizes give equal files.
	 */
	private File file(final String pName, final int pSize) throws Exception {
		final byte[] b = new byte[pSize];
		new Random(pSize).nextBytes(b);
		return Files.write(mDir.resolve(pName), b).toFile();
	}

	@Test
	void byteTransferCopiesStream() throws Exception {
		final byte[] src = Files.readAllBytes(file("s", 500_000).toPath());
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertEquals(500_000, new JcByteTransfer(mListener, new ByteArrayInputStream(src), out).transferAll());
		assertArrayEquals(src, out.toByteArray());
		// The byte transfer reports -1 as total, since a stream has no known length.
		assertArrayEquals(new long[] { 500_000, -1 }, mLast);
		assertEquals(0, new JcByteTransfer(mListener, new ByteArrayInputStream(new byte[0]), out, 0).transferAll());
	}

	@Test
	void fileTransferCopiesFile() throws Exception {
		final File src = file("s", 2_500_000), dst = mDir.resolve("d").toFile();
		new JcFileTransfer(src, dst, mListener).transferAll();
		assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(dst.toPath()));
		assertArrayEquals(new long[] { 2_500_000, 2_500_000 }, mLast);
		// An empty source overwrites the existing destination down to zero bytes.
		new JcFileTransfer(file("e", 0), dst, mListener).transferAll();
		assertEquals(0, dst.length());
	}

	@Test
	void bufferedFileTransferCopiesAndMoves() throws Exception {
		// BUFFER_SIZE is static, so this setting holds for every later use in the same JVM. With
		// 100 000 bytes, 350 000 takes three full buffers and one of 50 000.
		JcBufferedFileTransfer.BUFFER_SIZE = 100_000;
		final File src = file("s", 350_000), copy = mDir.resolve("c").toFile(), moved = mDir.resolve("m").toFile();
		final byte[] bytes = Files.readAllBytes(src.toPath());
		new JcBufferedFileTransfer(src, copy, mListener, Emode.COPY).transferAll();
		assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
		assertArrayEquals(new long[] { 350_000, 350_000 }, mLast);
		new JcBufferedFileTransfer(src, moved, mListener, Emode.MOVE).transferAll();
		assertArrayEquals(bytes, Files.readAllBytes(moved.toPath()));
		// MOVE removes the source once the target holds its bytes.
		assertFalse(src.exists());
		final File empty = file("e", 0);
		// Moving an empty file onto the existing copy truncates it and still deletes the source.
		new JcBufferedFileTransfer(empty, copy, mListener, Emode.MOVE).transferAll();
		assertEquals(0, copy.length());
		assertFalse(empty.exists());
	}

}
