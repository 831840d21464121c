// Stand-in for the remote IPU session server: holds the sessionId=account pairs given as arguments.
package com.ai.ipu.remote.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.ai.ipu.remote.util.PropertiesUtil;
import com.ailk.common.data.IData;
import com.ailk.common.data.impl.DataMap;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SessionServer {

	public static void main(String[] args) throws Exception {
		Map<String, String> sessions = new HashMap<String, String>();
		for (String arg : args) {
			sessions.put(arg.split("=")[0], arg.split("=")[1]);
		}
		URI url = URI.create(new PropertiesUtil(SessionServer.class.getClassLoader().getResourceAsStream("ipu.remote.properties")).getProperty("ipu_url"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				form.put(field.split("=")[0], URLDecoder.decode(field.split("=", 2)[1], UTF_8));
			}
			try {
				IData param = new DataMap(form.get("data"));
				IData result = new DataMap();
				result.put("LOGIN_FLAG", param.get("account").equals(sessions.get(param.get("sessionId"))));
				exchange.sendResponseHeaders(200, 0);
				exchange.getResponseBody().write(result.toString().getBytes(UTF_8));
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		server.start();
	}
}
