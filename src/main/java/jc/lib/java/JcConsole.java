package jc.lib.java;

import java.awt.Dimension;
import java.io.IOException;

import jc.lib.io.JcLineReader;

public class JcConsole {

	public static Dimension getSize() throws IOException, InterruptedException {
		// Asks the process's terminal for its size; a reply like "24 80" gives 24 rows and 80
		// columns. Without a terminal, /dev/tty cannot be opened and the command fails.
		final String[] command = { "sh", "-c", "stty size < /dev/tty" };
		final Process proc = Runtime.getRuntime().exec(command);
		final int status = proc.waitFor();
		if (status != 0)
			throw new IOException("Error in application!");
		JcLineReader lr = null;
		try {
			lr = new JcLineReader(proc.getInputStream());
			final String vals[] = lr.readLine().trim().split(" ");
			final int h = Integer.parseInt(vals[0]);
			final int w = Integer.parseInt(vals[1]);
			return new Dimension(w, h);
		} finally {
			if (lr != null)
				lr.close();
		}
	}

	private int mLastLength;

	private void print(String pText) {
		this.mLastLength = pText.length();
		System.out.print(pText);
	}

	/**
	 * Overwrites the current line, blanking out any leftover characters of a longer previous text.
	 */
	public void reprint(String pText) {
		System.out.print("\r");
		// With a previous text of 10 characters and a new one of 6, diff is 4: four spaces blank
		// the tail, then four backspaces move back. A negative diff prints nothing.
		final int diff = this.mLastLength - pText.length();
		print(pText);
		for (int c = 0; c < diff; c++)
			System.out.print(" ");
		for (int c = 0; c < diff; c++)
			System.out.print("\b");
	}

	public void clearLine() {
		System.out.print("\r");
		for (int c = 0; c < this.mLastLength; c++)
			System.out.print(" ");
		System.out.print("\r");
		this.mLastLength = 0;
	}
}
