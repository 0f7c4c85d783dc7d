/*
 * Gives each instance its own JcBuffer.create() array and that array's length.
 */
package jc.lib.container.buffer;

import jc.lib.java.JcBuffer;

public class JcArrayBuffer {

	public final byte[]	mBuffer		= JcBuffer.create();
	public final int	mByteSize	= mBuffer.length;

}
