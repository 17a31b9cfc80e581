/*
 * Part of the stand-in for the app's backend: the HTTP side of the server that answers the hosts in
 * UrlConstants (www., upload. and msg.sampleapp.example) on this machine.
 */
package com.lorretix.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small in-memory backend for the app, on the JDK HTTP server at 127.0.0.1.
 * <p>
 * The app's java.net.HttpURLConnection reaches it through the HTTP proxy settings that
 * {@link #start()} sets (http.proxyHost / http.proxyPort): requests come with absolute URIs and
 * the Host header of www., upload. or msg.sampleapp.example, and are answered by host and path
 * (see Api). Parameters come from the query, a form-encoded body or a multipart body.
 * <p>
 * Test API: {@link #start()} (once; returns the port and points the proxy settings at it),
 * {@link #reset()} (empty store, data file reloaded), {@link #store()} (see Store).
 */
public final class StubServer {

	/** One request: host label ("www", "upload", "msg"), path, parameters and uploaded files. */
	static final class Request {
		String host;
		String path;
		final Map<String, String> params = new HashMap<String, String>();
		/** Part name to {file name, bytes}. */
		final Map<String, Object[]> files = new HashMap<String, Object[]>();

		/** The parameter, trimmed, or "" when absent. */
		String p(String name) {
			String value = params.get(name);
			return value == null ? "" : value.trim();
		}
	}

	private static HttpServer server;
	private static final Store STORE = new Store();

	private StubServer() {
	}

	/** Starts the server once and (every time) points http.proxyHost/http.proxyPort at it. */
	public static synchronized int start() {
		if (server == null) {
			try {
				System.setProperty("java.awt.headless", "true");
				server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
				server.createContext("/", StubServer::handle);
				server.setExecutor(Executors.newCachedThreadPool(task -> {
					Thread thread = new Thread(task, "stub-server");
					thread.setDaemon(true);
					return thread;
				}));
				server.start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** Empties the store and reloads the data file (tags, channels, promotion pushes). */
	public static void reset() {
		STORE.reset();
	}

	public static Store store() {
		return STORE;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int code = HttpURLConnection.HTTP_OK;
		String type = "application/json; charset=UTF-8";
		byte[] body;
		try {
			Request request = parse(exchange);
			Object reply;
			synchronized (STORE) {
				reply = new Api(STORE, request).route();
			}
			if (reply == null) {
				code = HttpURLConnection.HTTP_NOT_FOUND;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			} else if (reply instanceof byte[]) {
				body = (byte[]) reply;
				String path = request.path;
				type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
						: path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
			} else {
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = HttpURLConnection.HTTP_INTERNAL_ERROR;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Request parse(HttpExchange exchange) throws IOException {
		Request request = new Request();
		String host = exchange.getRequestHeaders().getFirst("Host");
		if (host == null) {
			host = String.valueOf(exchange.getRequestURI().getHost());
		}
		request.host = host.contains(".") ? host.substring(0, host.indexOf('.')) : host;
		request.path = exchange.getRequestURI().getPath();
		form(exchange.getRequestURI().getRawQuery(), request);
		byte[] body = exchange.getRequestBody().readAllBytes();
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (contentType.startsWith("multipart/form-data")) {
			multipart(body, attribute(contentType, "boundary"), request);
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8), request);
		}
		return request;
	}

	private static void form(String text, Request request) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int equals = pair.indexOf('=');
			String name = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			request.params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Text parts become parameters; parts with a filename become files. */
	private static void multipart(byte[] body, String boundary, Request request) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			int headersEnd = indexOf(body, blank, start);
			if (next < 0 || headersEnd < 0 || headersEnd > next) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, next - 2);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName != null) {
				request.files.put(name, new Object[] { fileName, content });
			} else if (name != null) {
				request.params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	/** The value of name=value or name="value" in a header, or null. */
	private static String attribute(String header, String name) {
		Matcher matcher = Pattern.compile("(?:^|[;\\s])" + name + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
		if (!matcher.find()) {
			return null;
		}
		return matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
