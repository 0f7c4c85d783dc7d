/*
 * Holds one image and sets its preferred size to the image's size, so layouts and scroll panes
 * give it room.
 */
package jc.lib.gui.panels;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Paints its image at the top left corner.
 */
public class GJcImagePanel extends JPanel {

	private static final long serialVersionUID = -1780532246310465912L;

	private Image mImage;

	public void setImage(final Image pImage) {
		mImage = pImage;
		// Image.getWidth(null) gives -1 while the size is not yet known.
		setPreferredSize(new Dimension(pImage.getWidth(null), pImage.getHeight(null)));
		// revalidate lets the parent layout take the new size; repaint draws the new image.
		revalidate();
		repaint();
	}

	@Override
	protected void paintComponent(final Graphics pG) {
		super.paintComponent(pG);
		// mImage stays null until setImage runs.
		if (mImage != null)
			pG.drawImage(mImage, 0, 0, this);
	}

}
