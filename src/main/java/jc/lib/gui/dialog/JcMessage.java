package jc.lib.gui.dialog;

import javax.swing.JOptionPane;

public class JcMessage {

	/**
	 * Shows the exception in a modal dialog and returns when it is closed.
	 */
	public static void error(final String pTitle, final Exception pException) {
		JOptionPane.showMessageDialog(null, pException.toString(), pTitle, JOptionPane.ERROR_MESSAGE);
	}

}
