/*
 * Builds the base of the library's collections on java.util.Collection, adding change listeners
 * and an abstract item API. Subclasses report changes through notify_added and notify_removed.
 * These call every registered listener synchronously, on the caller's thread, in the order the
 * listeners were added. add_slow and get_slow need only add() and iterator() from the subclass, so
 * they work on any implementation at the cost of one call or one step per item.
 */
package jc.lib.container.collection;

import java.util.Collection;
import java.util.Iterator;

import jc.lib.container.queue.JcQueue;

public abstract class AJcCollection<T> implements Collection<T> {

	/**
	 * Hears every change; a null item means a bulk change of unknown items.
	 */
	public interface IJcCollectionListener<T> {
		public void iJcCollectionListener_added(AJcCollection<T> pCollection, T pItem);
		public void iJcCollectionListener_removed(AJcCollection<T> pCollection, T pItem);
	}

	/**
	 * Listeners are kept in registration order, duplicates included; no method here removes one.
	 */
	protected final JcQueue<IJcCollectionListener<T>> mListenerList = new JcQueue<>();

	/**
	 * Nothing is checked, so a listener added twice hears each change twice.
	 */
	public void addListener(final IJcCollectionListener<T> pListener) {
		mListenerList.addItem(pListener);
	}

	protected void notify_added(final T pItem) {
		// A listener that throws ends the loop, so the listeners after it miss that change.
		for (final IJcCollectionListener<T> l : mListenerList)
			l.iJcCollectionListener_added(this, pItem);
	}

	protected void notify_removed(final T pItem) {
		for (final IJcCollectionListener<T> l : mListenerList)
			l.iJcCollectionListener_removed(this, pItem);
	}

	/**
	 * Adds one item after the other; true when any add changed the collection.
	 */
	@SafeVarargs
	protected final boolean add_slow(final T... pItems) {
		boolean ret = false;
		// The |= still calls add for every item after one has returned true; results false, true,
		// false give true.
		for (final T item : pItems)
			ret |= add(item);
		return ret;
	}

	/**
	 * Walks the iterator up to pIndex.
	 */
	protected T get_slow(final int pIndex) {
		final Iterator<T> iter = iterator();
		// For pIndex 2, two items are skipped and the third is returned; a negative index gives
		// the first item, and an index at or past the end fails in the iterator's next().
		for (int c = 0; c < pIndex; c++)
			iter.next();
		return iter.next();
	}

	public abstract boolean addItem(T pItem);
	@SuppressWarnings("unchecked")
	public abstract boolean addItems(T... pItems);
	public abstract boolean addItems(Iterable<? extends T> pItems);
	public abstract boolean containsId(Object pKey);
	public abstract boolean removeItemId(T pItem);
	public abstract boolean removeItem(T pItem);
	public abstract boolean removeItemId(T pItem, boolean pCompletely);
	public abstract boolean removeItem(T pItem, boolean pCompletely);
	@SuppressWarnings("unchecked")
	public abstract boolean removeItemsId(T... pItems);
	@SuppressWarnings("unchecked")
	public abstract boolean removeItems(T... pItems);
	public abstract boolean removeItems(Iterable<? extends T> pItems);
	public abstract boolean removeItemsId(Iterable<? extends T> pItems);
	public abstract boolean removeAllItems();
	public abstract int getItemCount();
	public abstract void setLocked(boolean pLocked);
	public abstract boolean isLocked();
	public abstract void setImmutableAndLocked();
	public abstract <U> U[] toArray(Class<U> pClassInArray);
	public abstract AJcCollection<T> cloneData();
	public abstract AJcCollection<T> cloneFull();

}
