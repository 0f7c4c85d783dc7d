package jc.lib.io.serialization;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class JcSerializableImageTest {

	@Test
	void roundTripKeepsPixels() throws Exception {
		final BufferedImage src = new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB);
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
		assertEquals(BufferedImage.TYPE_INT_ARGB, img.getType());
		assertArrayEquals(src.getRGB(0, 0, 7, 5, null, 0, 7), img.getRGB(0, 0, 7, 5, null, 0, 7));
	}

}
