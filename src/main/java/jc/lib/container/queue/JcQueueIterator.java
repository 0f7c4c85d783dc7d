package jc.lib.container.queue;

import java.util.Iterator;
import java.util.List;

public class JcQueueIterator<T> implements Iterator<T> {

	private final List<T>	mItems;
	private int				mIndex	= 0;

	JcQueueIterator(final List<T> pItems) {
		mItems = pItems;
	}

	/**
	 * Continues from pOther's position: the first next() gives the item after the one pOther gave
	 * last.
	 */
	public JcQueueIterator(final JcQueueIterator<T> pOther) {
		mItems = pOther.mItems;
		mIndex = pOther.mIndex;
	}

	@Override
	public boolean hasNext() {
		return mIndex < mItems.size();
	}

	@Override
	public T next() {
		return mItems.get(mIndex++);
	}

}
