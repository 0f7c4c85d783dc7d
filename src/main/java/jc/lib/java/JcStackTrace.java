/*
 * Reads stack frames from a freshly created Throwable to report where code is running, and prints
 * a shortened trace of a throwable, starting at the frame of the method that asked for it.
 */
package jc.lib.java;

public class JcStackTrace {
	public static StackTraceElement getCurrentMethod() {
		// Index 0 is this method, so index 1 is its caller.
		return new Throwable().getStackTrace()[1];
	}

	public static StackTraceElement getCallingMethod() {
		// Index 2 is the caller's caller.
		return new Throwable().getStackTrace()[2];
	}

	public static String getFullST() {
		final StackTraceElement[] st = new Throwable().getStackTrace();
		final StringBuilder sb = new StringBuilder();
		for (final StackTraceElement stackTraceElement : st)
			sb.append(stackTraceElement + "\n");
		return sb.toString();
	}

	private static void printLastLocalCodeST(Throwable pThrowable, boolean pPrintRest, boolean pDummy) {
		final StackTraceElement[] lst = new Throwable().getStackTrace();
		final StackTraceElement[] pst = pThrowable.getStackTrace();
		// The user's method is the first frame outside this class, whichever overload was entered.
		int userFrame = 0;
		while (lst[userFrame].getClassName().equals(JcStackTrace.class.getName()))
			userFrame++;
		final StackTraceElement lastCall = lst[userFrame];
		final String className = lastCall.getClassName();
		final String methName = lastCall.getMethodName();
		System.err.println(new StringBuilder(">>> ").append(pThrowable.getClass().getName()).append(": ").append(pThrowable.getLocalizedMessage()).toString());
		boolean printEnabled = false;
		boolean printedMissLines = false;
		// Frames before the first frame that matches the user's class and method are skipped. If
		// the match is at c = 3, the output is "at: 0: …" followed by "(+[2] more calls ...)" and
		// then "at: 3: …". If no frame matches, only the header line is printed.
		for (int c = 0; c < pst.length; c++) {
			final StackTraceElement tmp = pst[c];
			final boolean cnEqu = className.equals(tmp.getClassName());
			final boolean methEqu = methName.equals(tmp.getMethodName());
			if (cnEqu && methEqu) {
				printEnabled = true;
			}
			if (printEnabled) {
				if (!printedMissLines) {
					System.err.print("\tat: 0: " + pst[0].toString());
					System.err.println(" (+[" + (c - 1) + "] more calls ...)");
					printedMissLines = true;
				}
				System.err.println("\tat: " + c + ": " + tmp.toString());
				// Without pPrintRest, only the first matching frame is printed. Otherwise every
				// later frame is printed as well.
				if (!pPrintRest) {
					System.err.println("fds+fsd+c+sd");
					return;
				}
			}
		}
	}

	public static void printLastLocalCodeST(Throwable pThrowable, boolean pPrintRest) {
		JcStackTrace.printLastLocalCodeST(pThrowable, pPrintRest, false);
	}

	public static void printLastLocalCodeST(Throwable pThrowable) {
		JcStackTrace.printLastLocalCodeST(pThrowable, true);
	}

	public static void printInLineST() {
		final StackTraceElement[] st = new Throwable().getStackTrace();
		// This prints the caller's frame without a newline, while printOneLineST below adds one.
		System.out.print(">>> " + st[1].toString() + " <<<");
	}

	public static void printOneLineST() {
		final StackTraceElement[] st = new Throwable().getStackTrace();
		System.out.print(">>> " + st[1].toString() + " <<<");
		System.out.println();
	}
}
