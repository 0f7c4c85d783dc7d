/*
 * Process-wide debug switch held in one static flag. The flag can be set from command-line
 * arguments or set directly. The log methods print to standard output only while the flag is on.
 */
package jc.lib.debug;

public class JcDebug {

	private static boolean _debugEnabled = false;

	/**
	 * Turns debugging on if any argument equals "-debug" after trimming. It never turns debugging
	 * off, so an earlier setDebugEnabled(true) stays in force.
	 */
	public static void parseMainParamsForDebug(String...pArgs) {
		for (String s:pArgs) {
			if (s.trim().equals("-debug")) {
				System.out.println("DEBUG infos are ON");
				setDebugEnabled(true);
			}
		}
	}

	public static void setDebugEnabled(boolean pDebugEnabled) {
		_debugEnabled = pDebugEnabled;
	}

	public static boolean isEnabled() {
		return _debugEnabled;
	}

	/**
	 * Prints without a line break, so calls can build up one line piece by piece.
	 */
	public static void logDebug(String pText) {
		if (isEnabled()) System.out.print(pText);
	}

	public static void logDebugLn(String pText) {
		if (isEnabled()) System.out.println(pText);
	}

}
