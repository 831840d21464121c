/*
 * Supplies the cryptography for encrypted IPU requests. Each thread gets its own random DES key
 * string, the SecretKey built from it for encrypting requests and decrypting replies, and an
 * RSA-encrypted copy of that string to send to the server. The RSA public key is loaded lazily
 * from the classpath and then cached for all threads.
 */
package com.ai.ipu.remote.safe;

import com.ai.ipu.remote.util.DES;
import com.ai.ipu.remote.util.RSA;

import java.io.InputStream;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import javax.crypto.SecretKey;

public class MobileSecurity {

	// RSA公钥，首次使用时加载
	private static RSAPublicKey publicKey;
	
	private static final SecureRandom RANDOM = new SecureRandom();
	
	// 产生随机数作为DES秘钥
	private static ThreadLocal<String> randomDesKeyThreadLocal = new ThreadLocal<String>() {
		@Override
		protected String initialValue() {
			// Six random bytes Base64-encode to exactly eight characters with no padding, and that
			// string is the key material passed to DES.getKey.
			byte[] key = new byte[6];
			RANDOM.nextBytes(key);
			return Base64.getEncoder().encodeToString(key);
		}
	};
	
	// 生成des的SecretKey
	private static ThreadLocal<SecretKey> secretKeyThreadLocal = new ThreadLocal<SecretKey>() {
		@Override
		protected SecretKey initialValue() {
			try {
				return DES.getKey(randomDesKeyThreadLocal.get());
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	};
	
	public static String getDesKey() throws Exception {
		return RSA.encrypt(randomDesKeyThreadLocal.get(), getPublicKey());
	}

	public static String requestEncrypt(String data) throws Exception {
		return DES.encryptString(secretKeyThreadLocal.get(), data);
	}

	public static String responseDecrypt(String data) throws Exception {
		return DES.decryptString(secretKeyThreadLocal.get(), data);
	}
	
	private static RSAPublicKey getPublicKey() throws Exception {
		if (publicKey == null) {
			// 从本地加载公钥
			InputStream keyInputStream = MobileSecurity.class.getClassLoader().getResourceAsStream("public_key");
			publicKey = RSA.loadPublicKey(keyInputStream);
		}
		return publicKey;
	}
}
