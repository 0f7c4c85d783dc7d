/*
 * Inserts 50 random values from 0 to 19 into a heap of capacity 20, forcing it to grow, and prints
 * it after each insert.
 */
package jc.lib.container.collection.set;

public class JcHeapTest {
	public static void main(final String[] args) {
		final JcHeap<Integer> heap = new JcHeap<>(20);
		for (int c = 0; c < 50; c++) {
			final int val = (int) (Math.random() * 20);
			final Integer i = new Integer(val);
			heap.addItem(i);
			System.out.println(heap);
		}
	}
}
