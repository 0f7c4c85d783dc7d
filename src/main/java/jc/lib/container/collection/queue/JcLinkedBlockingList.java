/*
 * Queue-style collection that keeps its elements in a private LinkedList and reports changes
 * through the notify_added and notify_removed hooks inherited from AJcCollection. Single-item
 * operations pass the affected item to the hook. Bulk adds, bulk removals and clear pass null
 * instead. Reads such as contains, size, peek and iteration go straight to the list and never
 * notify.
 */
package jc.lib.container.collection.queue;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import jc.lib.container.collection.AJcCollection;
import jc.lib.exception.JcExceptionHandler;

public class JcLinkedBlockingList <T> extends AJcCollection<T> implements IJcQueue<T> {
	/**
	 * Demo: adds five strings, then prints each one by index through the deprecated get.
	 */
	public static void main(String[] args) {
		final JcLinkedBlockingList<String> l = new JcLinkedBlockingList<>();
		l.add("a");
		l.add("b");
		l.add("c");
		l.add("d");
		l.add("e");

		for (int c=0; c<l.size(); c++) {
			final String string = l.get(c);
			System.out.println(c + ": " + string);
		}

	}

	private final LinkedList<T> mList = new LinkedList<T>();

	public JcLinkedBlockingList() {}

	/**
	 * The elements are copied into the new internal list; no listeners are registered.
	 */
	public JcLinkedBlockingList(Collection<T> pCollection) {
		mList.addAll(pCollection);
	}

	public JcLinkedBlockingList(JcLinkedBlockingList<T> pOther, boolean pCopyListeners) {
		// The other list's elements are copied, so later changes to either list do not show up in
		// the other. Listeners are copied only when pCopyListeners is true.
		this(pOther.mList);
		if (pCopyListeners)
			this.mListenerList.addItems(pOther.mListenerList);
	}

	/**
	 * cloneData copies the elements only, while cloneFull below also copies the listeners.
	 */
	@Override
	public JcLinkedBlockingList<T>	cloneData	() { return new JcLinkedBlockingList<>(this, false); }

	@Override
	public JcLinkedBlockingList<T>	cloneFull	() { return new JcLinkedBlockingList<>(this, true); }

	/**
	 * For a LinkedList, add always returns true, so every call notifies with the added item.
	 */
	@Override public boolean add			(T pItem) {
		final boolean ret = this.mList.add(pItem);
		if (ret)
			this.notify_added(pItem);
		return ret;
	}
	@Override public boolean addItem(T pItem) { return this.add(pItem); }
	@Override public boolean addItems(T ... pItems) { return this.add_slow(pItems); }
	/**
	 * pItems must actually be a Collection; any other Iterable makes this cast throw
	 * ClassCastException.
	 */
	@Override public boolean addItems(Iterable<? extends T> pItems) { final Collection<T> tmp = (Collection<T>) pItems; return this.addAll(tmp); } // Extends/super b.s

	@Override public boolean addAll		(Collection<? extends T> pC) {
		final boolean ret = this.mList.addAll(pC);
		// Listeners receive null rather than the individual items for a bulk add.
		if (ret)
			this.notify_added(null);
		return ret;
	}
	@Override public boolean containsId	(Object pKey) { return this.mList.contains(pKey); }
	@Override public boolean contains	(Object pKey) { return this.mList.contains(pKey); }
	@Override public Iterator<T> iterator () { return this.mList.iterator(); }

	/**
	 * The listeners are notified even when the list was already empty.
	 */
	@Override public void clear		() { this.mList.clear(); this.notify_removed(null); }
	@Override public boolean containsAll	(Collection<?> pC) { return this.mList.containsAll(pC); }
	@Override public boolean isEmpty	() { return this.mList.isEmpty(); }

	@Override public boolean remove	(Object pO) {
		final boolean ret = this.mList.remove(pO);
		// The cast is unchecked and erased, so nothing is checked at run time; listeners receive
		// whatever object was removed.
		if (ret)
			this.notify_removed((T) pO);
		return ret;
	}
	@Override public boolean removeAll	(Collection<?> pC) {
		final boolean ret = this.mList.removeAll(pC);
		if (ret)
			this.notify_removed(null);
		return ret;
	}

	@Override public boolean retainAll	(Collection<?> pC) {
		final boolean ret = this.mList.retainAll(pC);
		if (ret)
			this.notify_removed(null);
		return ret;
	}
	@Override public int size() { return this.mList.size(); }
	@Override public Object[] toArray() { return this.mList.toArray(); }
	@Override public <T2> T2[] toArray(T2[] pA) { return this.mList.toArray(pA); }
	/**
	 * Throws NoSuchElementException on an empty list, unlike peek, which returns null.
	 */
	@Override public T element() { return this.mList.element(); }

	/**
	 * Behaves like add: offer on a LinkedList always succeeds and notifies with pE.
	 */
	@Override public boolean offer(T pE) { final boolean ret = this.mList.offer(pE); if (ret) this.notify_added(pE); return ret; }
	@Override public T peek() { return this.mList.peek(); }
	/**
	 * Returns null on an empty list. A stored null element is also removed without any
	 * notification, because ret is null.
	 */
	@Override public T poll() { final T ret = this.mList.poll(); if (ret!=null) this.notify_removed(ret); return ret; }
	/**
	 * Uses poll, so an empty list yields null here as well.
	 */
	@Override public T remove() { final T ret = this.mList.poll(); if (ret!=null) this.notify_removed(ret); return ret; }

	@Deprecated public T get(int pIndex) { return this.get_slow(pIndex); }

	@Override public boolean removeItemId						(T pItem) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public boolean removeItem						(T pItem) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public boolean removeItemId						(T pItem, boolean pCompletely) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public boolean removeItem						(T pItem, boolean pCompletely) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public boolean removeItemsId						(T ... pItems) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public boolean removeItems						(T ... pItems) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public boolean removeItems						(Iterable<? extends T> pItems) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public boolean removeItemsId						(Iterable<? extends T> pItems) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public boolean removeAllItems						() { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public int getItemCount						() { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public void setImmutableAndLocked					() { JcExceptionHandler.throwNotImplemented(); }
	@Override public boolean isLocked						() { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public <U> U[] toArray						(Class<U> pClassInArray) { JcExceptionHandler.throwNotImplemented(); throw new IllegalStateException("No implemented yet!"); }
	@Override public void setLocked							(boolean pLocked) { JcExceptionHandler.throwNotImplemented(); }

}
