/*
 * Returns the platform line separator, read from the line.separator system property.
 */
package jc.lib.java;

public class zSystem {

	public static String getLineSeparator() {
		return System.getProperty("line.separator");
	}

}
