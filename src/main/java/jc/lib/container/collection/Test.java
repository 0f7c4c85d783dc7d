/*
 * Console checks for the collection classes: typed array creation by reflection, several ways of
 * walking a JcLinkedList, and nested iteration plus typed toArray on a JcQueue. The checks print
 * their results and assert nothing.
 */
package jc.lib.container.collection;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import jc.lib.container.queue.JcQueue;
import jc.lib.container.queue.JcQueueIterator;

public class Test {

	public static void main(String[] args) {
		testToArray();
		testLinkedList();
		testQueue();

		System.out.println("\n\n * * * Test End * * * ");

	}

	private static void testToArray() {
		final String[] tmp = new String[20];
		System.out.println("tmp class is " + tmp.getClass());
		final StringBuilder[] tmp2 = new StringBuilder[20];
		// Array.newInstance builds a real StringBuilder[] from the component type, so this cast
		// succeeds; casting a plain Object[] would throw ClassCastException.
		final StringBuilder[] arr = (StringBuilder[]) Array.newInstance(tmp2.getClass().getComponentType(), 10);
		arr[0] = new StringBuilder();
		System.out.println("arr = " + arr.getClass());
		System.out.println("OK :-)");
	}

	private static void testLinkedList() {
		final JcLinkedList<String> list = new JcLinkedList<>();
		list.add("0");
		list.add("1");
		list.add("2");
		list.add("3");
		list.add("4");
		System.out.print("\nForward:\t\t");
		for (final String s : list) {
			System.out.print(s + " ");
		}
		System.out.print("\nIterator Forward:\t\t");
		final ListIterator<String> iter = list.listIterator();
		while (iter.hasNext()) {
			System.out.print(iter.next() + " ");
		}
		System.out.print("\nIterator Backward:\t\t");
		// Starting at index size() places the cursor after the last element, so previous() yields
		// 4 3 2 1 0.
		final ListIterator<String> iterb = list.listIterator(list.size());
		while (iterb.hasPrevious()) {
			System.out.print(iterb.previous() + " ");
		}
		System.out.print("\nIndexed Forward:\t\t");
		for (int c = 0; c < list.size(); c++) {
			System.out.print(list.get(c) + " ");
		}
		System.out.print("\nIndexed Backward:\t\t");
		for (int c = list.size() - 1; c >= 0; c--) {
			System.out.print(list.get(c) + " ");
		}
		System.out.print("\nSublist:\t\t");
		// The end index is exclusive, so (2, 4) yields the elements "2" and "3".
		final List<String> subList = list.subList(2, 4);
		for (final String s : subList) {
			System.out.print(s + " ");
		}
	}

	private static void testQueue() {
		final JcQueue<String> list = new JcQueue<>();
		list.addItem("0");
		list.addItem("1");
		list.addItem("2");
		list.addItem("3");
		list.addItem("4");
		System.out.println("\nIterator Chaining:");
		final Iterator<String> outer = list.iterator();
		while (outer.hasNext()) {
			final String o = outer.next();
			// The cast only works if JcQueue.iterator() returns a JcQueueIterator; otherwise it
			// throws ClassCastException.
			final Iterator<String> inner = new JcQueueIterator<>((JcQueueIterator<String>) outer);
			while (inner.hasNext()) {
				final String i = inner.next();
				System.out.println("\t" + o + "<->" + i);
			}
		}
		final String[] arr = list.toArray(String.class);
		// The same String[] result is accepted as Object[] because arrays are covariant, so both
		// lines print the same class.
		final Object[] arr2 = list.toArray(String.class);
		System.out.println("arr = " + arr.getClass());
		System.out.println("arr2 = " + arr2.getClass());
	}

}
