/*
 * Throttles calls to a listener: update forwards its data only when the minimum interval has
 * passed since the last forwarded call, or when forced, and returns whether it did.
 */
package jc.lib.gui;

public class JcGuiUpdater {

	public static final long MS = 1000;

	private final IJcGuiUpdaterListener mListener;
	private long mLastTimeMs;
	private long mMinDeltaTMs;


	public JcGuiUpdater(IJcGuiUpdaterListener pListener) {
		this(pListener, 100L);
	}
	/**
	 * Converts a rate into an interval with integer division, e.g. 30 gives 33 ms; a rate of zero
	 * throws ArithmeticException.
	 */
	public JcGuiUpdater(IJcGuiUpdaterListener pListener, int pMaxUpdatesPerSecond) {
		this(pListener, MS / pMaxUpdatesPerSecond);
	}
	public JcGuiUpdater(IJcGuiUpdaterListener pListener, long pMinDeltaT) {
		System.out.println("JcGuiUpdater.JcGuiUpdater()");
		mListener = pListener;
		// Starting the clock at construction means unforced updates within the first interval are
		// dropped.
		mLastTimeMs = now();
		setMinDeltaTMs(pMinDeltaT);
	}
	
	public void setMaxUpdatesPerSecond(int pMaxUpdatesPerSecond) { setMinDeltaTMs(MS / pMaxUpdatesPerSecond); }
	public int getMaxUpdatesPerSecond() { return (int)(MS/getMinDeltaTMs()); }

	public void setMinDeltaTMs(long pMinDeltaT) { mMinDeltaTMs = pMinDeltaT; }
	public long getMinDeltaTMs() { return mMinDeltaTMs;}

	public <T> boolean update() { return update(null, false);}
	public <T> boolean update(T t) { return update(t, false); }
	public <T> boolean update(T t, boolean pForce) {
		final long now = now();
		final long diff = now - mLastTimeMs;
		if (!pForce && diff < mMinDeltaTMs) return false;
		// The timestamp resets only when the listener is actually called, so rejected calls never
		// push back the next allowed one.
		mLastTimeMs = now;
		mListener.iJcGuiUpdater_update(t, this);
		return true;
	}

	private long now() {
		return System.currentTimeMillis();
	}
	
	
	public interface IJcGuiUpdaterListener {
		public <T> void iJcGuiUpdater_update( T pData, JcGuiUpdater pUpdater );
	}
}
