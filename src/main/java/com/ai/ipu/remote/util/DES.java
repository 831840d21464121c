/*
 * Turns strings into Base64 DES ciphertext and back. getKey builds the key from a string, and
 * encryptString and decryptString must use the same key. Each call builds a fresh ECB cipher with
 * PKCS5 padding, so equal plaintexts under one key give equal output.
 */
package com.ai.ipu.remote.util;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {

	public static SecretKey getKey(String key) throws Exception {
		// DESKeySpec uses only the first 8 bytes of the UTF-8 key and throws InvalidKeyException
		// if there are fewer than 8.
		return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF_8)));
	}

	public static String encryptString(SecretKey key, String data) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(UTF_8)));
	}

	public static String decryptString(SecretKey key, String data) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(data)), UTF_8);
	}

	private static Cipher cipher(int mode, SecretKey key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher;
	}
}
