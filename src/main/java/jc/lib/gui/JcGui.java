/*
 * Holds one process-wide default title string, null until setDefaultTitle stores one.
 */
package jc.lib.gui;

public class JcGui {
	private static String _defaultTitle = null;
	
	public static void setDefaultTitle( String pDefaultTitle ) {
		_defaultTitle = pDefaultTitle;
	}

	public static String getDefaultTitle() {
		return _defaultTitle;
	}
	
	
	
	
	
}
