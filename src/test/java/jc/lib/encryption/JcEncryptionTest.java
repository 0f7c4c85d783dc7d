/*
 * Tests JcEncryption through its demo main and through password-based round trips, one with an
 * explicit salt, iteration count and algorithm and one with defaults. A wrong password must not
 * return the plain text.
 */
package jc.lib.encryption;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import javax.crypto.BadPaddingException;

import org.junit.jupiter.api.Test;

import jc.lib.TestSupport;

class JcEncryptionTest {

	@Test
	void mainDecryptsItsText() throws Exception {
		// main prints some lines and must end with the decrypted sample text on a line of its own.
		final String out = TestSupport.captureOut(() -> JcEncryption.main(new String[0]));
		assertTrue(out.endsWith("\nich will text\n"), out);
	}

	@Test
	void roundTripNeedsThePassword() throws Exception {
		final byte[] text = "geheim".getBytes();
		final byte[] salt = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };
		// Salt, iteration count and algorithm name are all given here, so the round trip does not
		// rely on the defaults used further down.
		final JcEncryption custom = JcEncryption.createPasswordBased("pw", salt, 1000, "PBEWithHmacSHA512AndAES_256");
		final byte[] enc = custom.encrypt(text);
		assertFalse(Arrays.equals(text, enc));
		assertArrayEquals(text, custom.decrypt(enc));

		final JcEncryption right = JcEncryption.createPasswordBased("pw");
		final JcEncryption wrong = JcEncryption.createPasswordBased("pW");
		final byte[] enc2 = right.encrypt(text);
		assertArrayEquals(text, right.decrypt(enc2));
		// The wrong key passes either by yielding different bytes or by throwing
		// BadPaddingException; only getting back the original text fails the test.
		try {
			assertFalse(Arrays.equals(text, wrong.decrypt(enc2)));
		} catch (final BadPaddingException e) {
			// a wrong key mostly breaks the padding
		}
	}

}
