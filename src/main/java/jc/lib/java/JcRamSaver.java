/*
 * Runs a background thread that, every pIntervalMs, requests garbage collection twice until stop()
 * clears mMayRun. The worker records its own thread in mThread, which lets stop() interrupt it and
 * makes a second concurrent start fail inside the new thread.
 */
package jc.lib.java;

import jc.lib.thread.JcThread;

public class JcRamSaver {
	private static final String	TITLE		= "JcRamSaver";
	private Thread				mThread;
	private boolean				mMayRun;

	public void start(final int pIntervalMs) {
		// Set before the thread starts, so that a stop() right after start() is not undone.
		this.mMayRun = true;
		JcThread.start(TITLE, new Runnable() {
			@Override
			public void run() {
				JcRamSaver.this.runRamSaver(pIntervalMs);
			}
		});
	}

	public void stop() {
		this.mMayRun = false;
		// mThread is set by the worker itself, so a stop() issued before the worker reaches
		// runRamSaver only clears the flag.
		if (this.mThread != null)
			this.mThread.interrupt();
	}

	@Override
	public String toString() {
		return TITLE;
	}

	protected void runRamSaver(final int pIntervalMs) {
		// This check runs in the new thread, so a second start() throws there and not in the
		// caller.
		if (this.mThread != null)
			throw new IllegalStateException("You should not call " + this + ".start() twice!");
		this.mThread = Thread.currentThread();
		System.out.println(this + " running in " + pIntervalMs + "ms intervals");
		while (this.mMayRun) {
			// The flag is checked again after the sleep, so a stop() during the sleep skips both
			// gc calls, though the log lines are still printed.
			if (this.mMayRun) {
				JcThread.sleep(pIntervalMs);
			}
			System.out.println(this + " cleaning up...");
			if (this.mMayRun)
				System.gc();
			if (this.mMayRun)
				System.gc();
			System.out.println("\tCleanup complete.");
		}
		// Clearing mThread lets start() be used again once the loop has ended.
		this.mThread = null;
		System.out.println(this + " ending");
	}
}
