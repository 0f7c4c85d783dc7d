package jc.lib.java;

public class JcBuffer {

	/**
	 * Must exceed 163840 bytes: JcInputStreamS.readAllToByteArray2 starts a new buffer only past
	 * that fill level.
	 */
	public static final int DEFAULT_SIZE = 256 * 1024;

	public static byte[] create() {
		return create(DEFAULT_SIZE);
	}

	public static byte[] create(final int pSize) {
		return new byte[pSize];
	}

}
