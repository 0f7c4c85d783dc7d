/*
 * Serializes a JcSerializableImage through JcObjectOutputStream and JcObjectInputStream, then
 * checks that every pixel survives. It also builds one from a Toolkit image that is not a
 * BufferedImage.
 */
package jc.lib.io.serialization;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class JcSerializableImageTest {

	@Test
	void roundTripKeepsPixels() throws Exception {
		// Bytes in RGBA order match no predefined type, as with many decoded files.
		final ComponentColorModel cm = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), true, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
		// The source image has type TYPE_CUSTOM, so the round trip cannot rely on a predefined
		// image type.
		final BufferedImage src = new BufferedImage(cm, cm.createCompatibleWritableRaster(7, 5), false, null);
		assertEquals(BufferedImage.TYPE_CUSTOM, src.getType());
		// Each pixel is distinct. For x = 2, y = 1 the value is 0x03000000 + 0x10203 + 2 =
		// 0x03010205, so alpha varies with x.
		for (int x = 0; x < 7; x++)
			for (int y = 0; y < 5; y++)
				src.setRGB(x, y, 0x01000000 * (x + 1) + 0x10203 * y + x);
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (JcObjectOutputStream out = new JcObjectOutputStream(bytes)) {
			out.writeObject(new JcSerializableImage(src));
		}
		final Object read;
		try (JcObjectInputStream in = new JcObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			read = in.readObject();
		}
		final JcSerializableImage img = (JcSerializableImage) read;
		// Whatever the source type, the image read back is TYPE_INT_ARGB.
		assertEquals(BufferedImage.TYPE_INT_ARGB, img.getType());
		assertArrayEquals(src.getRGB(0, 0, 7, 5, null, 0, 7), img.getRGB(0, 0, 7, 5, null, 0, 7));

		// These pixels are forced fully opaque before they feed the Toolkit image.
		final int[] pixels = src.getRGB(0, 0, 7, 5, null, 0, 7);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] |= 0xff000000;
		final Image toolkitImage = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(7, 5, pixels, 0, 7));
		// The constructor has to render the Toolkit image into pixels; these must match the opaque
		// array.
		assertArrayEquals(pixels, new JcSerializableImage(toolkitImage).getRGB(0, 0, 7, 5, null, 0, 7));
	}

}
