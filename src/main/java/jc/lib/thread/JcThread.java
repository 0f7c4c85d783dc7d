package jc.lib.thread;

public class JcThread {

	public static Thread start(final Runnable pRunnable, final String pName) {
		final Thread t = new Thread(pRunnable, pName);
		t.start();
		return t;
	}

	public static Thread start(final String pName, final Runnable pRunnable) {
		return start(pRunnable, pName);
	}

	/**
	 * Returns early, without an exception, when the thread is interrupted.
	 */
	public static void sleep(final int pMs) {
		try {
			Thread.sleep(pMs);
		} catch (final InterruptedException e) {
			/**ignore*/
		}
	}

	/**
	 * Names the method pFramesUp frames above the caller; 0 names the caller itself.
	 */
	public static String getHere(final int pFramesUp) {
		// Frame 0 is this method and frame 1 its caller.
		return new Throwable().getStackTrace()[1 + pFramesUp].toString();
	}

}
