package jc.lib.container.collection.queue;

import java.util.Queue;

public interface IJcQueue<T> extends Queue<T> {
	// element, offer, peek, poll and remove() come from Queue
}
