package jc.lib.io;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the lines of a stream in the platform's default charset.
 */
public class JcLineReader extends BufferedReader {

	public JcLineReader(final InputStream pInputStream) {
		super(new InputStreamReader(pInputStream));
	}

}
