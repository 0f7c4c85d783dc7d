package jc.lib.gui.dialog;

import java.io.File;

import javax.swing.JFileChooser;

import jc.lib.session.JcSettings;

public class JcFileChooser {

	private static final String KEY_LAST_DIRECTORY = "JcFileChooser.lastDirectory";

	/**
	 * Opens in the directory last chosen for pClass, also in an earlier run.
	 * @return null when cancelled
	 */
	public static File getDirectory(final Class<?> pClass) {
		final JcSettings settings = new JcSettings(pClass);
		final JFileChooser fc = new JFileChooser(settings.loadString(KEY_LAST_DIRECTORY));
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		final File ret = show(fc);
		if (ret != null)
			settings.saveString(KEY_LAST_DIRECTORY, ret.getAbsolutePath());
		return ret;
	}

	/**
	 * @param pStartPath the file to select at first, or null
	 * @return null when cancelled
	 */
	public static File getFile(final String pStartPath) {
		final JFileChooser fc = new JFileChooser();
		if (pStartPath != null)
			fc.setSelectedFile(new File(pStartPath));
		return show(fc);
	}

	private static File show(final JFileChooser pChooser) {
		if (pChooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return null;
		return pChooser.getSelectedFile();
	}

}
