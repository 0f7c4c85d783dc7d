/*
 * Runs three rounds that each add five random keys, then pops everything. The min-heap should
 * return ascending keys; any drop sets the error flag, which is never reset.
 */
package jc.lib.container.collection.set;

public class JcHeap_IntKeyTest <T> {
	public static void main(String[] args) {
		JcHeap_IntKey<String> heap = new JcHeap_IntKey<>();
		boolean error = false;
		for (int d=0; d<3; d++) {
			for (int c=0; c<5; c++) {
				int key = (int) (Math.random()*100);
				heap.addItem(key, key+"");
			}

			int last = -30;
			while(!heap.isEmpty()) {
				String val = heap.popValue();
				int value = Integer.parseInt(val);

				if (value < last) {
					error = true;
				}
				last = value;
			}
			if (error) System.err.println("FEHLER!");
		}
		if (error) System.err.println("FEHLER!");
	}
}
