/*
 * Sends form-style text over HTTP: toQueryStringWithEncode builds an a=1&b=2 body, and httpRequest
 * sends a body and returns the reply as text.
 */
package com.ai.ipu.remote.util;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.stream.Collectors;

public class HttpTool {

	public static String toQueryStringWithEncode(Map<String, String> params) {
		// Only values are URL-encoded, and keys are joined as given. The order follows the map's
		// iteration, and an empty map gives an empty string.
		return params.entrySet().stream().map(param -> param.getKey() + "=" + URLEncoder.encode(param.getValue(), UTF_8)).collect(Collectors.joining("&"));
	}

	public static String httpRequest(String url, String data, String method) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setDoOutput(true);
		conn.getOutputStream().write(data.getBytes(UTF_8));
		// On an error status such as 500, getInputStream throws IOException, so the caller gets an
		// exception rather than a body.
		return new String(conn.getInputStream().readAllBytes(), UTF_8);
	}
}
