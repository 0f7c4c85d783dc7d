/*
 * Starts this class's main in a child JVM, once under a pseudo-terminal of known size and once
 * with no terminal. JcConsole.getSize must report the size in the first case and throw IOException
 * in the second.
 */
package jc.lib.java;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class JcConsoleTest {

	/** Prints what getSize gives in the terminal this is started in. */
	public static void main(final String[] args) throws Exception {
		try {
			final Dimension d = JcConsole.getSize();
			System.out.print(d.width + "x" + d.height);
		} catch (final IOException e) {
			System.out.print("IOException");
		}
	}

	/**
	 * stderr is merged into stdout, so any exception text ends up in the returned string.
	 */
	private static String run(final String... pCommand) throws Exception {
		final Process p = new ProcessBuilder(pCommand).redirectErrorStream(true).start();
		final String ret = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return ret;
	}

	@Test
	void getSizeReadsTheTerminalAndFailsWithoutOne() throws Exception {
		// Builds a command that runs main with the same java binary and classpath as the current
		// JVM.
		final String java = ProcessHandle.current().info().command().get() + " -cp " + System.getProperty("java.class.path") + " " + JcConsoleTest.class.getName();
		// script runs the command on a pseudo-terminal that stty sets to 21 rows and 77 columns,
		// so main prints "77x21".
		assertTrue(run("script", "-qec", "stty rows 21 cols 77; " + java, "/dev/null").contains("77x21"));
		// setsid starts the child without a controlling terminal and with stdin from /dev/null, so
		// getSize throws.
		assertEquals("IOException", run("setsid", "-w", "sh", "-c", java + " < /dev/null"));
	}

}
