/*
 * Extends LinkedList under its own name without changing any behaviour.
 */
package jc.lib.container.collection;

import java.util.LinkedList;

public class JcLinkedList<T> extends LinkedList<T> {

	private static final long serialVersionUID = -2637105526874217321L;

}
