/*
 * Encrypts short strings with an RSA public key read from X.509 bytes and returns Base64 text.
 */
package com.ai.ipu.remote.util;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSA {

	public static RSAPublicKey loadPublicKey(InputStream in) throws Exception {
		// Reads the stream to its end as raw DER bytes, so PEM text is rejected, and leaves the
		// stream open.
		return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(in.readAllBytes()));
	}

	public static String encrypt(String data, RSAPublicKey key) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS1 padding caps the input at the key size in bytes minus 11, for example 117 UTF-8
		// bytes for a 1024-bit key; longer data throws.
		return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(UTF_8)));
	}
}
