/*
 * Installs one handler for uncaught exceptions in all threads. It also offers helpers that throw
 * IllegalStateException with a location string from JcThread. registerExceptionHandler should be
 * called once at startup, before other threads start.
 */
package jc.lib.exception;

import jc.lib.thread.JcThread;

public class JcExceptionHandler implements Thread.UncaughtExceptionHandler {

	public static void registerExceptionHandler() {
		System.out.print("Registering Exception Handler... ");
		Thread.setDefaultUncaughtExceptionHandler(new JcExceptionHandler());
		// Also gives the handler's class name to the AWT system property for event-dispatch
		// exceptions. The class has a public no-argument constructor, which is what that property
		// needs.
		System.setProperty("sun.awt.exception.handler", JcExceptionHandler.class.getName());
		System.out.println("OK");
	}

	@Override
	public void uncaughtException(Thread pThread, Throwable pThrowable) {
		// Any Throwable raised while printing is swallowed, so the handler itself never throws
		// back into the dying thread.
		try {
			System.out.println("Uncaught Exception was detected: " + pThrowable);
		} catch (Throwable t2) {
		}
	}




	/**
	 * The message includes the location that JcThread.getHere(1) returns.
	 */
	public static void throwNotImplemented() {
		throw new IllegalStateException("The Method "+JcThread.getHere(1)+"is not implemented yet: ");
	}

	public static void throwBadSwitchCase() {
		throw new IllegalStateException("Case no implemented in switch in "+JcThread.getHere(1));
	}

}
