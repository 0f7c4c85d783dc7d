package jc.lib.container.queue;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Keeps items in the order they were added.
 */
public class JcQueue<T> implements Iterable<T> {

	private final ArrayList<T> mItems = new ArrayList<>();

	public void addItem(final T pItem) {
		mItems.add(pItem);
	}

	public void addItems(final Iterable<? extends T> pItems) {
		for (final T item : pItems)
			addItem(item);
	}

	@Override
	public JcQueueIterator<T> iterator() {
		return new JcQueueIterator<>(mItems);
	}

	/**
	 * The array's component type is pClass, so the result can be cast to U[] of that class.
	 */
	public <U> U[] toArray(final Class<U> pClass) {
		@SuppressWarnings("unchecked")
		final U[] ret = (U[]) Array.newInstance(pClass, mItems.size());
		return mItems.toArray(ret);
	}

}
