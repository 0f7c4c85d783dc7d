/*
 * One generic method that hands back all items of type T as a JcQueue and may throw any Exception.
 */
package jc.lib.data;

import jc.lib.container.queue.JcQueue;

public interface JcDataProviderIF<T> {

	public JcQueue<T> jcDataProviderIF_getAllItems() throws Exception;

}
