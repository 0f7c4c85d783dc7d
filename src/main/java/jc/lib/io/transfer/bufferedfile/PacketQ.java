package jc.lib.io.transfer.bufferedfile;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Packets from the Reader to the Writer; put blocks while full, take while empty.
 */
class PacketQ extends ArrayBlockingQueue<Packet> {

	private static final long serialVersionUID = 4302561349617236419L;

	PacketQ(final int pCapacity) {
		super(pCapacity);
	}

}
