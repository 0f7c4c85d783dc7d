package jc.lib.container.collection.map;

public class JcTreeMap <T> {

	/**
	 * The root is created eagerly with a null value, so mRoot itself is never null.
	 */
	final private JcTreeMapNode<T>	mRoot = new JcTreeMapNode<>(null);

	/**
	 * Walks down one node per character of the key, creating the missing ones; the last node holds
	 * the item, replacing an earlier one.
	 */
	public void put(String pKey, T pItem) {
		JcTreeMapNode<T> node = mRoot;
		for (final char c : pKey.toCharArray())
			node = node.mChildren.computeIfAbsent(c, k -> new JcTreeMapNode<>(null));
		node.mValue = pItem;
	}

	/**
	 * @return null when no item was put under pKey
	 */
	public T get(String pKey) {
		JcTreeMapNode<T> node = mRoot;
		for (int c = 0; node != null && c < pKey.length(); c++)
			node = node.mChildren.get(pKey.charAt(c));
		return node == null ? null : node.mValue;
	}



}
