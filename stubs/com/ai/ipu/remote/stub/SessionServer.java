// Stand-in for the session server: holds the sessions given as sessionId=account arguments.
package com.ai.ipu.remote.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.ai.ipu.remote.util.DES;
import com.ai.ipu.remote.util.PropertiesUtil;
import com.ailk.common.data.IData;
import com.ailk.common.data.impl.DataMap;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class SessionServer {

	public static void main(String[] args) throws Exception {
		List<String> sessions = List.of(args);
		URI url = URI.create(new PropertiesUtil(SessionServer.class.getClassLoader().getResourceAsStream("ipu.remote.properties")).getProperty("ipu_url"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				form.put(field.split("=")[0], URLDecoder.decode(field.split("=", 2)[1], UTF_8));
			}
			try {
				String data = form.get("data");
				SecretKey key = null;
				if (form.containsKey("key")) {
					Cipher rsa = Cipher.getInstance("RSA");
					rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(Path.of("stubs/private_key")))));
					key = DES.getKey(new String(rsa.doFinal(Base64.getDecoder().decode(form.get("key")))));
					data = DES.decryptString(key, data);
				}
				IData param = new DataMap(data);
				IData result = new DataMap();
				result.put("LOGIN_FLAG", sessions.contains(param.get("sessionId") + "=" + param.get("account")));
				String reply = key == null ? result.toString() : DES.encryptString(key, result.toString());
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(reply.getBytes(UTF_8));
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
	}
}
