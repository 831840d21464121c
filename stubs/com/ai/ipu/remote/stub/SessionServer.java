// Stand-in for the session server: holds the sessions given as sessionId=account arguments.
package com.ai.ipu.remote.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.ai.ipu.remote.util.*;
import com.ailk.common.data.IData;
import com.ailk.common.data.impl.DataMap;
import com.sun.net.httpserver.HttpServer;

import java.net.*;
import java.nio.file.*;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;

import javax.crypto.*;

public class SessionServer {

	public static void main(String[] args) throws Exception {
		List<String> sessions = List.of(args);
		URI url = URI.create(new PropertiesUtil(SessionServer.class.getResourceAsStream("/ipu.remote.properties")).getProperty("ipu_url"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				form.put(field.split("=")[0], URLDecoder.decode(field.split("=")[1], UTF_8));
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
				boolean held = sessions.contains(param.get("sessionId") + "=" + param.get("account"));
				if (form.get("action").equals("LoginBean.checkIpuSessionWithEncrypt")) {
					result.put("LOGIN_FLAG", held);
				} else if (held) {
					result.putAll(param);
				}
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
