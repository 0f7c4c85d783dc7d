package jc.lib.io;

import java.io.Closeable;
import java.io.IOException;

public class JcCloser {

	/**
	 * Closes each item in turn; null items are skipped and a failing close is ignored.
	 */
	public static void close(final Closeable... pCloseables) {
		for (final Closeable c : pCloseables) {
			if (c == null)
				continue;
			try {
				c.close();
			} catch (final IOException e) {
				/**ignore*/
			}
		}
	}

}
