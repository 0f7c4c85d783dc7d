/*
 * Maps an item to another type. Both nested resolvers return the item's toString(), so a null item
 * makes them throw NullPointerException.
 */
package jc.lib.java;

/**
 * @param <Tin>
 * @param <Tout>
 */
public interface IJcResolver<Tin, Tout> {
	public Tout resolve(Tin pItem);

	public static class JcArrayResolver<T> implements IJcResolver<T, String> {
		@Override
		public String resolve(T pItem) {
			return pItem.toString();
		}
	}

	public static class JcDefaultResolver<T> implements IJcResolver<T, String> {
		@Override
		public String resolve(T pItem) {
			return pItem.toString();
		}
	}

}
