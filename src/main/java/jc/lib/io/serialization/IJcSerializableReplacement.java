package jc.lib.io.serialization;

import java.io.Serializable;

/**
 * Stands in a stream for another object; JcObjectInputStream gives back the real one.
 */
public interface IJcSerializableReplacement extends Serializable {

	public Object getRealObjectFromSerialization();

}
