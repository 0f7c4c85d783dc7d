/*
 * Subclass of ObjectInputStream that adds no behavior of its own; its constructor passes the
 * stream straight to the superclass.
 */
package jc.lib.debug;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

@Deprecated
public class DebugObjectInputStream extends ObjectInputStream {

	public DebugObjectInputStream(InputStream pIn) throws IOException {
		super(pIn);
	}

}
