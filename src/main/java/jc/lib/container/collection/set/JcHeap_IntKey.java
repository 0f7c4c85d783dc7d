package jc.lib.container.collection.set;

import java.util.Iterator;

import jc.lib.exception.JcUnimplementedMethodException;

/**
 * Keys and values are kept in parallel arrays at the same index; sortUp moves smaller keys toward
 * index 0.
 */
public final class JcHeap_IntKey <T> implements Iterable<T> {

	private int[]				mKeys;
	private T[]					mValues;

	private final class JcHeap_IntKey_Iterator implements Iterator<T>{
		private final JcHeap_IntKey<T> mList;

		protected JcHeap_IntKey_Iterator(JcHeap_IntKey<T> pList) {
			this.mList = pList;
		}

		@Override
		public boolean	hasNext	() { if (this.mList.getItemCount()>0) return true; return false; }
		@Override
		public T		next	() { return this.mList.popValue(); }

		/**
		 * The iterator cannot remove; next already removes.
		 */
		@Override public void remove() { JcUnimplementedMethodException.throwMe();}

	}

	private int					mCount	= 0;

	public JcHeap_IntKey() {
		this(50);
	}

	public JcHeap_IntKey(int pStartCapacity) {
		this.mKeys = new int[pStartCapacity];
		@SuppressWarnings("unchecked")
		T[] objects = (T[]) new Object[pStartCapacity];
		this.mValues = objects;
	}

	public void addItem(int pKey, T pItem) {
		// Guarantees slot mCount exists before it is written below.
		this.checkResize();

		int currentIndex = this.mCount;
		this.mKeys	[currentIndex]	= pKey;
		this.mValues[currentIndex] 	= pItem;

		this.mCount++;

		this.sortUp(currentIndex);
	}

	public int	popKey	() {
		int ret = this.mKeys[0];
		this.pop();
		return ret;
	}
	public T	popValue() {
		// Slot 0 must be read before pop, which overwrites it with the last item.
		T ret = this.mValues[0];
		this.pop();
		return ret;
	}
	public boolean isEmpty() {
		if (this.mCount == 0)
			return true;
		return false;
	}

	public int getItemCount() {
		// Prints the capacity on every call, including each iterator hasNext.
		System.out.println("CAP: " + this.mValues.length);
		return this.mCount;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Guards count 0, where the logarithm would be negative infinity.
		int height = this.mCount<1?this.mCount:(int) (Math.log(this.mCount) / Math.log(2));
		sb.append("count=" + this.mCount + " height=" + height);
		int next = 1;
		for (int c = 0; c < this.mCount; c++) {
			if (c + 2 > next) {
				sb.append("\n");
				for (int d = 0; d < height; d++)
					sb.append("\t");
				height--;
				next *= 2;
			}
			sb.append("<" + this.mKeys[c] + ">" + "\t");
		}
		return sb.toString();
	}

	private void sortUp(int pIndex) {
		int currentIndex = pIndex;
		while (true) {
			// Integer division truncates toward zero, so the root's parent is (0-1)/2 = 0, and
			// children 1 and 2 both map to 0.
			int parentIndex = (currentIndex-1)/2; // half the current index
			if (currentIndex == parentIndex) break; // hit root
			// Equal keys still swap upward; only a strictly smaller parent stops the climb.
			if (this.mKeys[parentIndex] < this.mKeys[currentIndex]) break; // parent is already smaller -> then sort done (no overflow in downwards branches)
			this.swap(currentIndex, parentIndex);
			currentIndex = parentIndex; // go up again
		}
	}

	private void sortDown() {
		/*                 d [0]
		 *            b [1]            e [2]
		 *        c[3]      g[4]     f[5]   h[6]
		 *       i[7] p[8] j[9] k[10] a[11] l[12]
		 *                                       o[15]  n[14]  m[13]
		 *
		 *     R i1   i2   i3   i4   i5   i6  i7  i8  i9  i10 i11 i12 I13 I14 I15
		 *     1 1-2  3-4  5-6  7-8  9-10 .   .   .   .   .   .   .   .   .   .   .
		 *     2 3-6  7-10 .    .    .    .   .   .   .   .   .   .   .   .   .   .
		 *     4 7-14 .    .    .    .    .   .   .   .   .   .   .   .   .   .   .
		 */

		int currentIndex = 0; // root
		while (true) {
			int rChildIndex = 2*currentIndex + 2; // right side tree going downward
			if (rChildIndex<this.mCount   && this.mKeys[currentIndex]>this.mKeys[rChildIndex] && this.mKeys[rChildIndex]<this.mKeys[rChildIndex-1]) { 	// sort right branch going down
				this.swap(rChildIndex, currentIndex); 												// if cCurrent is bigger than right element, and right is the smaller child
				currentIndex = rChildIndex; 														// swap and sort that right element down into tree
				this.sortDown();
			} else {
				int lChildIndex = 2*currentIndex + 1; // left side tree going downward
				if (lChildIndex>=this.mCount) break; 	// no sub elements, so it is sorted	[current element is the last child]
				if (this.mKeys[currentIndex]<=this.mKeys[lChildIndex]) break;	// parent is already smaller -> then sort done (no overflow in downwards branches)
				this.swap(lChildIndex, currentIndex); 												// if cCurrent is bigger than left element
				currentIndex = lChildIndex;															// swap and sort that left element down into tree
				this.sortDown();
			}
		}
	}

	/**
	 * Key and value move together so each key stays paired with its value.
	 */
	private void swap(int pCurrentIndex, int pParentIndex) {
		// swap values from and to parent node
		int tmpParentKey = this.mKeys[pParentIndex];
		this.mKeys	[pParentIndex] 	= this.mKeys	[pCurrentIndex];
		this.mKeys	[pCurrentIndex]	= tmpParentKey;
		final T tmpItem = this.mValues[pParentIndex];
		this.mValues[pParentIndex] 	= this.mValues	[pCurrentIndex];
		this.mValues[pCurrentIndex] = tmpItem;
	}

	private void pop() {
		// Precondition: count > 0; on an empty heap index -1 throws
		// ArrayIndexOutOfBoundsException. The last item replaces the root and is sunk down.
		this.mCount--;
		this.mKeys  [0] 	=  this.mKeys  [this.mCount];
		this.mValues[0] 	=  this.mValues[this.mCount];
		this.sortDown();
	}

	private void checkResize() {
		if (this.mCount >= this.mValues.length) {
			// Both arrays grow to the same size to stay parallel: 50 -> 120, 0 -> 20.
			final int newSize = (this.mValues.length + 10) * 2;
			final Object[] tmp = new Object[newSize];
			if (this.mCount>0)
				System.arraycopy(this.mValues, 0, tmp, 0, this.mCount);
			this.mValues = (T[]) tmp;

			final int[] tmp2 = new int[newSize];
			if (this.mCount>0)
				System.arraycopy(this.mKeys, 0, tmp2, 0, this.mCount);
			this.mKeys = tmp2;

			System.out.println("Resized to " + newSize);
		}
	}

	@Override
	public Iterator<T> iterator() {
		return new JcHeap_IntKey_Iterator(this);
	}

}
