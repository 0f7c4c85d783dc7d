/*
 * Deserializes like ObjectInputStream but routes every object read through resolveObject, as the
 * reading half of the pair with JcObjectOutputStream.
 */
package jc.lib.io.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Gives back the real object of each IJcSerializableReplacement read.
 */
public class JcObjectInputStream extends ObjectInputStream {

	public JcObjectInputStream(final InputStream pIn) throws IOException {
		super(pIn);
		// Without this call, ObjectInputStream never calls resolveObject.
		enableResolveObject(true);
	}

	@Override
	protected Object resolveObject(final Object pObj) throws IOException {
		if (pObj instanceof IJcSerializableReplacement)
			return ((IJcSerializableReplacement) pObj).getRealObjectFromSerialization();
		// Other objects, null included, come back unchanged.
		return pObj;
	}

}
