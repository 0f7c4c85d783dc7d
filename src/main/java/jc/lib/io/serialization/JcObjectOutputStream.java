/*
 * Serializes like ObjectOutputStream but routes every object written through replaceObject, as the
 * writing half of the pair with JcObjectInputStream.
 */
package jc.lib.io.serialization;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes the replacement of each IJcSerializableByAlternative in its place.
 */
public class JcObjectOutputStream extends ObjectOutputStream {

	public JcObjectOutputStream(final OutputStream pOut) throws IOException {
		super(pOut);
		// Without this call, ObjectOutputStream never calls replaceObject.
		enableReplaceObject(true);
	}

	@Override
	protected Object replaceObject(final Object pObj) throws IOException {
		if (pObj instanceof IJcSerializableByAlternative)
			return ((IJcSerializableByAlternative) pObj).provideReplacementObjectForSerialization();
		// Other objects, null included, are written unchanged.
		return pObj;
	}

}
