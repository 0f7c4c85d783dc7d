package jc.lib.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class JcWindowSupport {

	/**
	 * Pixel width and line height of pText in pFont, measured without a screen.
	 */
	public static Dimension getTextDimension(final Font pFont, final String pText) {
		final Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		try {
			final FontMetrics fm = g.getFontMetrics(pFont);
			return new Dimension(fm.stringWidth(pText), fm.getHeight());
		} finally {
			g.dispose();
		}
	}

}
