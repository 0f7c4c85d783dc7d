package jc.lib.container.collection.map;

public class JcTreeMap <T> {

	/**
	 * The root is created eagerly with a null value, so mRoot itself is never null.
	 */
	final private JcTreeMapNode<T>	mRoot = new JcTreeMapNode<>(null);

	public void put(String pKey, T pItem) {
		//TODO: root empty?
		//TODO: first char already root str?
		//TODO: check if we already have current substring char to traverse downwards

	}



}
