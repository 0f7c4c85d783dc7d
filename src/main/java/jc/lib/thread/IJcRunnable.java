package jc.lib.thread;

/**
 * A Runnable that can start itself in a thread of its own and be asked to stop.
 */
public interface IJcRunnable extends Runnable {

	public Thread runInNewThread();

	/**
	 * Asks the loop to end after its current step.
	 */
	public void shutDown();

	/**
	 * Ends the loop, also waking it from a blocking wait where the implementation can.
	 */
	public void terminate();

}
