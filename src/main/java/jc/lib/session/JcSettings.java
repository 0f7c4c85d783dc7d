package jc.lib.session;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Values of one class, kept in the user's preferences between runs of the program.
 */
public class JcSettings {

	private final Preferences mPreferences;

	public JcSettings(final Class<?> pClass) {
		mPreferences = Preferences.userNodeForPackage(pClass).node(pClass.getSimpleName());
	}

	/**
	 * @return null when the key was never saved
	 */
	public String loadString(final String pKey) {
		return mPreferences.get(pKey, null);
	}

	public void saveString(final String pKey, final String pValue) {
		mPreferences.put(pKey, pValue);
		try {
			mPreferences.flush();
		} catch (final BackingStoreException e) {
			e.printStackTrace();
		}
	}

}
