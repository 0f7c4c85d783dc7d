package jc.lib.io.serialization;

import java.io.Serializable;

/**
 * An object that JcObjectOutputStream writes as the replacement it provides.
 */
public interface IJcSerializableByAlternative {

	public Serializable provideReplacementObjectForSerialization();

}
