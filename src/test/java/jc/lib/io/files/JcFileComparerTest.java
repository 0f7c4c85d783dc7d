/*
 * Compares files and streams byte by byte, checks that repeated comparisons do not keep file
 * descriptors open, and drives the interactive main through its file dialogs.
 */
package jc.lib.io.files;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.management.UnixOperatingSystemMXBean;

import jc.lib.TestSupport;

class JcFileComparerTest {

	@TempDir
	Path mDir;

	/**
	 * Writes the text into the test's temporary directory and returns the file.
	 */
	private File file(final String pName, final String pText) throws Exception {
		return Files.writeString(mDir.resolve(pName), pText).toFile();
	}

	@Test
	void comparesFiles() throws Exception {
		final String big = "x".repeat(50_000);
		// c adds one byte after the shared 50 000, and d changes only the last byte.
		final File a = file("a", big), b = file("b", big), c = file("c", big + "y"), d = file("d", "x".repeat(49_999) + "z");
		assertTrue(JcFileComparer.areFilesEqual(a, b));
		assertFalse(JcFileComparer.areFilesEqual(a, c));
		assertFalse(JcFileComparer.areFilesEqual(a.getPath(), d.getPath()));
		// compare returns -1 for equal content and otherwise a 1-based position. d differs at
		// index 49 999 and yields 50 000. c runs one byte longer and yields 50 001.
		assertEquals(-1, JcFileComparer.compare(a, b));
		assertEquals(50_000, JcFileComparer.compare(a, d));
		assertEquals(50_001, JcFileComparer.compare(a, c));

		// The cast needs a Unix JVM. Twenty compares must not leave twenty more descriptors open.
		final UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		final long open = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 20; i++)
			JcFileComparer.compare(a, b);
		assertTrue(os.getOpenFileDescriptorCount() < open + 20);

		final byte[] bytes = big.getBytes();
		// This stream returns at most 1000 bytes per read, so areStreamsEqual must keep reading
		// after short reads and not assume full buffers.
		final FilterInputStream shortReads = new FilterInputStream(new ByteArrayInputStream(bytes)) {
			@Override
			public int read(final byte[] pB, final int pOff, final int pLen) throws java.io.IOException {
				return super.read(pB, pOff, Math.min(pLen, 1000));
			}
		};
		assertTrue(JcFileComparer.areStreamsEqual(new ByteArrayInputStream(bytes), shortReads));
	}

	/**
	 * Runs main on its own thread, hands pFirst and then pSecond to TestSupport.approve, and
	 * stores what each call returns in pShownFirst. It returns everything main printed.
	 */
	private String runMain(final File pFirst, final File pSecond, final File[] pShownFirst) throws Exception {
		return TestSupport.captureOut(() -> {
			final Thread t = TestSupport.startMain(() -> JcFileComparer.main(new String[0]));
			pShownFirst[0] = TestSupport.approve(pFirst);
			pShownFirst[1] = TestSupport.approve(pSecond);
			// With a missing second file main shows a message box. Its window is closed on the
			// event thread so main can return.
			if (!pSecond.exists()) {
				final JOptionPane pane = TestSupport.await(JOptionPane.class);
				SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(pane).dispose());
			}
			// The join has a timeout, so a hung main fails the assertion instead of blocking the
			// test.
			t.join(20_000);
			assertFalse(t.isAlive());
		});
	}

	@Test
	void programComparesTwoChosenFiles() throws Exception {
		final File a = file("a", "same"), b = file("b", "same"), c = file("c", "sane");
		final File[] shown = new File[2];
		assertTrue(runMain(a, b, shown).contains("The two files have the same content"));
		// "same" and "sane" first differ at index 2, reported as position 3.
		assertTrue(runMain(a, c, shown).contains("Files are different at pos 3"));
		assertArrayEquals(new File[] { a, b }, shown);
		// This only requires that main ends when the second file does not exist.
		runMain(a, mDir.resolve("missing").toFile(), shown);
	}

}
