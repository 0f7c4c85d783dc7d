/*
 * Holds two values, fixed at construction, in public final fields.
 */
package jc.lib.container;

public class Pair<A, B> {

	public final A	FIRST;
	public final B	SECOND;

	public Pair(final A pFirst, final B pSecond) {
		FIRST = pFirst;
		SECOND = pSecond;
	}

}
