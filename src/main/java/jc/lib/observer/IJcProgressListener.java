package jc.lib.observer;

public interface IJcProgressListener {

	/**
	 * @param pTotal the whole size, or -1 when it is not known
	 */
	public void iJcProgressListener_progress(long pDone, long pTotal);

}
