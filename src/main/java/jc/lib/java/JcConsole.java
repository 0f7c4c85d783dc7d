package jc.lib.java;

import java.awt.Dimension;
import java.io.IOException;

import jc.lib.io.JcLineReader;

public class JcConsole {

	public static Dimension getSize() throws IOException, InterruptedException {
		// Asks the terminal for its text area size; a reply like "\e[8;24;80t" gives 24 rows and
		// 80 columns.
		final String bashCommand = "echo -ne '\\e[18t'";
		final Process proc = Runtime.getRuntime().exec(bashCommand);
		final int status = proc.waitFor();
		if (status != 0)
			throw new IOException("Error in application!");
		JcLineReader lr = null;
		try {
			lr = new JcLineReader(proc.getInputStream());
			final String line = lr.readLine().replace("t", "");
			final String vals[] = line.split(";");
			final int h = Integer.parseInt(vals[1]);
			final int w = Integer.parseInt(vals[2]);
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
