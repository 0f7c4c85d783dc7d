/*
 * Abstract base for byte-array encryption, with static factories that build a
 * JcPasswordBasedEncryption. Callers get an instance from createPasswordBased and then use encrypt
 * and decrypt on it. main shows a round trip.
 */
package jc.lib.encryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class JcEncryption {

	public static JcPasswordBasedEncryption createPasswordBased(String pPassword, byte salt[], int iterations, String pTransformation) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		return new JcPasswordBasedEncryption(pPassword, salt, iterations, pTransformation);
	}

	/**
	 * Passes a null salt, zero iterations and a null transformation on to the full factory. What
	 * it then uses for them is left to JcPasswordBasedEncryption.
	 */
	public static JcPasswordBasedEncryption createPasswordBased(String pPassword) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		return createPasswordBased(pPassword, null, 0, null);
	}

	/**
	 * Package-private, so only classes in this package can subclass it. Callers outside the
	 * package have to go through the factories.
	 */
	JcEncryption() {
	}



	public abstract byte[] encrypt(byte[] bytes) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException;
	public abstract byte[] decrypt(byte[] bytes) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException;

	/**
	 * Round-trip demo. It encrypts the text's bytes in the platform default charset and prints
	 * each byte cast to a char. It then decrypts and prints the bytes, and finally rebuilds the
	 * string, which should equal the input.
	 */
	public static void main(String[] args) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		final JcEncryption e = createPasswordBased("xyz");
		final String text = "ich will text";

		final byte enc[] = e.encrypt(text.getBytes());

		System.out.print("Enc: ");
		for (final byte b:enc) {
			System.out.print((char) b + " ");
		}
		System.out.println();

		final byte dec[] = e.decrypt(enc);
		System.out.print("Dec: ");
		for (final byte b:dec) {
			System.out.print((char) b + " ");
		}
		System.out.println();

		System.out.println(new String(dec));
	}


}
