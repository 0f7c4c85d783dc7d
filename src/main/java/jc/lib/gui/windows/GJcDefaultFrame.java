package jc.lib.gui.windows;

import javax.swing.JFrame;

/**
 * Shows itself at once; closing it ends the program.
 */
public class GJcDefaultFrame extends JFrame {

	private static final long serialVersionUID = 3051718473826450917L;

	public GJcDefaultFrame(final String pTitle) {
		super(pTitle);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(800, 600);
		setVisible(true);
	}

}
