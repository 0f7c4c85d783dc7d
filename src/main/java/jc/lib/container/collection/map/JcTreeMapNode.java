package jc.lib.container.collection.map;

import java.util.HashMap;

/**
 * One character step of a JcTreeMap key; holds the item whose key ends here, or null.
 */
public class JcTreeMapNode<T> {

	T													mValue;
	final HashMap<Character, JcTreeMapNode<T>>	mChildren	= new HashMap<>();

	public JcTreeMapNode(final T pValue) {
		mValue = pValue;
	}

}
