/*
 * Static file helpers that hand off to java.io.File, NIO Files and JcInputStreamS.
 */
package jc.lib.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import jc.lib.io.stream.data.JcInputStreamS;

public class JcFile {

	public static String joinDirAndFile(final String pDir, final String pFileName) {
		// new File(dir, name) joins with the platform separator: ("a", "b.txt") gives a/b.txt on
		// Unix, and a null dir leaves the name alone.
		return joinDirAndFile_file(pDir, pFileName).getPath();
	}

	public static File joinDirAndFile_file(final String pDir, final String pFileName) {
		return new File(pDir, pFileName);
	}

	/**
	 * Overwrites pTo if it exists.
	 */
	public static void copy(final File pFrom, final File pTo) throws IOException {
		// Without REPLACE_EXISTING, Files.copy would throw FileAlreadyExistsException on an
		// existing target.
		Files.copy(pFrom.toPath(), pTo.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Reads the stream to its end; the stream stays open.
	 */
	public static String loadString(final InputStream pInputStream) throws IOException {
		return JcInputStreamS.readAllToString(pInputStream);
	}

}
