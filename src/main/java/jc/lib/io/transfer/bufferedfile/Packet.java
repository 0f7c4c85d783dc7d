package jc.lib.io.transfer.bufferedfile;

/**
 * A buffer of which the first mLegalSize bytes hold data.
 */
class Packet {

	final byte[]	mBuffer;
	final int		mLegalSize;

	Packet(final byte[] pBuffer, final int pLegalSize) {
		mBuffer = pBuffer;
		mLegalSize = pLegalSize;
	}

}
