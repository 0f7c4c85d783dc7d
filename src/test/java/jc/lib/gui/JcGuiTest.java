/*
 * Exercises three GUI helpers. JcGraphics maps drawing, clip and text size through a Scaling,
 * JcColor parses and writes "r;g;b" strings, and JcGuiUpdater passes updates on to its listener at
 * most once per interval unless forced.
 */
package jc.lib.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jc.lib.gui.JcGraphics.Scaling;

class JcGuiTest {

	@Test
	void graphicsDrawsScaledAndMeasures() {
		final BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		final java.awt.Graphics2D g2 = img.createGraphics();
		final JcGraphics g = new JcGraphics(g2);
		// From the pixels checked below, x maps to 10 + 2x and y to 20 + 3y. So fillRect(5, 5, 10,
		// 10) covers pixels 20..39 across and 35..64 down.
		g.setScaling(new Scaling(10, 20, 2, 3));
		g.setColor(Color.RED);
		g.fillRect(5, 5, 10, 10);
		assertEquals(Color.RED.getRGB(), img.getRGB(20, 35));
		assertEquals(Color.RED.getRGB(), img.getRGB(39, 64));
		// These pixels lie one step beyond the filled area on the right and below it.
		assertNotEquals(Color.RED.getRGB(), img.getRGB(40, 50));
		assertNotEquals(Color.RED.getRGB(), img.getRGB(30, 65));

		// The clip is set in pixels on the raw Graphics2D. getClipBounds maps it back: (30-10)/2 =
		// 10, (50-20)/3 = 10, 20/2 = 10 and 30/3 = 10.
		g2.setClip(30, 50, 20, 30);
		assertEquals(new Rectangle(10, 10, 10, 10), g.getClipBounds());

		final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 20);
		final JcGraphics.Dim dim = g.getTextDimension(font, "Hello");
		final java.awt.Dimension px = JcWindowSupport.getTextDimension(font, "Hello");
		assertTrue(px.width > 20 && px.height >= 20, px.toString());
		// The text size in scaled units is the pixel size divided by the factors 2 and 3.
		assertEquals(px.width / 2f, dim.width, 0.001);
		assertEquals(px.height / 3f, dim.height, 0.001);
	}

	@Test
	void colorFromAndToRgbString() {
		final Color c = new Color(110, 233, 50);
		assertEquals("110;233;50", JcColor.toRgbString(c));
		assertEquals(c, JcColor.fromRgbString(JcColor.toRgbString(c), null));
		// Fields after the third are ignored.
		assertEquals(new Color(1, 2, 3), JcColor.fromRgbString("1;2;3;4", null));
		// Too few fields, non-numbers and a component above 255 all return the given fallback.
		for (final String bad : new String[] { "1;2", "a;b;c", "300;0;0" })
			assertSame(Color.BLACK, JcColor.fromRgbString(bad, Color.BLACK));
	}

	@Test
	void updaterLimitsUpdates() throws Exception {
		final List<Object> heard = new ArrayList<>();
		final JcGuiUpdater.IJcGuiUpdaterListener l = new JcGuiUpdater.IJcGuiUpdaterListener() {
			@Override
			public <T> void iJcGuiUpdater_update(final T pData, final JcGuiUpdater pUpdater) {
				heard.add(pData);
			}
		};
		// Right after construction a 60-second interval refuses a plain update and returns false,
		// while a forced one passes. After sleeping past a 50 ms interval a plain update passes,
		// so the listener hears only "b" and "c".
		final JcGuiUpdater slow = new JcGuiUpdater(l, 60_000L);
		assertFalse(slow.update("a"));
		assertTrue(slow.update("b", true));
		final JcGuiUpdater fast = new JcGuiUpdater(l, 50L);
		Thread.sleep(300);
		assertTrue(fast.update("c"));
		assertEquals(List.of("b", "c"), heard);
	}

}
