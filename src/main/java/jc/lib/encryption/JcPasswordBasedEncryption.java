/*
 * Encrypts and decrypts byte arrays with a JDK password-based cipher, keyed by a password, salt
 * and iteration count. The constructor resolves the defaults, turns the password into a PBE key
 * and gets one Cipher. encrypt and decrypt each re-initialise that shared cipher right before
 * doFinal, so one instance serves one call at a time. encrypt puts a fresh random IV of one cipher
 * block in front of the ciphertext, and decrypt splits that prefix off again. Both sides must use
 * the same password, salt, iteration count and transformation.
 */
package jc.lib.encryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Encrypts with a key derived from a password by the JDK's password-based ciphers. Each result
 * starts with the random IV it was encrypted with.
 */
public class JcPasswordBasedEncryption extends JcEncryption {

	public static final byte[]	DEFAULT_SALT			= { 74, 99, -27, 14, 81, -112, 6, 59 };
	public static final int		DEFAULT_ITERATIONS		= 65536;
	public static final String	DEFAULT_TRANSFORMATION	= "PBEWithHmacSHA256AndAES_128";

	private final SecretKey		mKey;
	private final Cipher		mCipher;
	private final byte[]		mSalt;
	private final int			mIterations;

	/**
	 * A null salt, 0 iterations and a null transformation take the defaults above.
	 */
	public JcPasswordBasedEncryption(final String pPassword, final byte[] pSalt, final int pIterations, final String pTransformation) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
		final String transformation = pTransformation == null ? DEFAULT_TRANSFORMATION : pTransformation;
		mSalt = pSalt == null ? DEFAULT_SALT : pSalt;
		mIterations = pIterations == 0 ? DEFAULT_ITERATIONS : pIterations;
		// The key holds only the password; the salt and iteration count join it at each cipher
		// init, through PBEParameterSpec.
		mKey = SecretKeyFactory.getInstance(transformation).generateSecret(new PBEKeySpec(pPassword.toCharArray()));
		mCipher = Cipher.getInstance(transformation);
	}

	@Override
	public byte[] encrypt(final byte[] pBytes) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		// With an AES cipher the block size is 16, so every result is 16 bytes longer than its
		// ciphertext.
		final byte[] iv = new byte[mCipher.getBlockSize()];
		new SecureRandom().nextBytes(iv);
		mCipher.init(Cipher.ENCRYPT_MODE, mKey, new PBEParameterSpec(mSalt, mIterations, new IvParameterSpec(iv)));
		final byte[] enc = mCipher.doFinal(pBytes);
		// copyOf pads the IV with zeros to the full length, and arraycopy then fills everything
		// from iv.length on with the ciphertext.
		final byte[] ret = Arrays.copyOf(iv, iv.length + enc.length);
		System.arraycopy(enc, 0, ret, iv.length, enc.length);
		return ret;
	}

	@Override
	public byte[] decrypt(final byte[] pBytes) throws InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		final int ivLength = mCipher.getBlockSize();
		// Input shorter than one block makes IvParameterSpec throw IllegalArgumentException.
		final IvParameterSpec iv = new IvParameterSpec(pBytes, 0, ivLength);
		mCipher.init(Cipher.DECRYPT_MODE, mKey, new PBEParameterSpec(mSalt, mIterations, iv));
		return mCipher.doFinal(pBytes, ivLength, pBytes.length - ivLength);
	}

}
