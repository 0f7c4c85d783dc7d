/*
 * Array-backed binary heap that keeps the largest item by compareTo at index 0. addItem grows the
 * array when it is full, then swaps the new item upward past smaller parents. contains uses
 * findIndex, which does a linear scan for an item that compares equal. toString prints the array
 * level by level.
 */
package jc.lib.container.collection.set;

public class JcHeap <T extends Comparable<T>> {
	private Object[]	mArray;
	private int				mCount	= 0;

	public JcHeap(int pStartCapacity) {
		this.mArray = new Object[pStartCapacity];
	}

	public void addItem(T pItem) {
		if (this.mCount >= this.mArray.length) {
			// The capacity grows from 20 to 60, and a start capacity of 0 becomes 20.
			final int newSize = (this.mArray.length + 10) * 2;
			final Object[] tmp = new Object[newSize];
			System.arraycopy(this.mArray, 0, tmp, 0, this.mCount);
			this.mArray = tmp;
		}
		T current = pItem;
		int currentIndex = this.mCount;
		this.mArray[this.mCount] = pItem;
		this.mCount++;
		// The parent of index i is (i-1)/2. For example, i=5 gives 2. For i=0 the result is 0, so
		// the item is compared with itself and the loop ends.
		int parentIndex = (currentIndex - 1) / 2;
		T parent = (T) this.mArray[parentIndex];
		while (currentIndex > 0 && current.compareTo(parent) > 0) {
			T tmp = parent;
			this.mArray[parentIndex] = this.mArray[currentIndex];
			this.mArray[currentIndex] = tmp;
			// continue moving the new item upwards
			currentIndex = parentIndex;
			parentIndex = (currentIndex - 1) / 2;
			parent = (T) this.mArray[parentIndex];
		}
	}

	public boolean contains(T pItem) {
		final int index = this.findIndex(pItem);
		if (index >= 0 && index < this.mCount)
			return true;
		return false;
	}

	public int findIndex(T pItem) {
		for (int index = 0; index < this.mCount; index++) {
			if (pItem.compareTo((T) this.mArray[index]) == 0)
				return index;
		}
		return -1;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		int height = (int) (Math.log(this.mCount) / Math.log(2));
		sb.append("count=" + this.mCount + " height=" + height + "\n");
		int next = 1;
		for (int c = 0; c < this.mCount; c++) {
			// Row breaks come before indices 0, 1, 3 and 7, with next going 2, 4, 8, 16, so each
			// tree level is printed on its own line.
			if (c + 2 > next) {
				sb.append("\n");
				for (int d = 0; d < height; d++)
					sb.append("\t");
				height--;
				next *= 2;
				System.out.println("Next is " + next);
			}
			sb.append("<" + this.mArray[c] + ">" + "\t");
		}
		return sb.toString();
	}

}
