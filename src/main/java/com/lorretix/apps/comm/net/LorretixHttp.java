/*
 * Performs blocking HTTP requests with HttpURLConnection and returns each reply body as a String,
 * so callers run them off the main thread. get and post encode name/value pairs with encodeParams.
 * postFile and postPhoto build a multipart body in memory through postMultipart. Every request
 * goes through open, which sets the timeouts, and ends in readReply, which checks the status and
 * always disconnects.
 */
package com.lorretix.apps.comm.net;

import com.lorretix.apps.comm.util.FileUtils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Plain HTTP calls over HttpURLConnection. Parameters are sent as UTF-8 (a null value as ""),
 * the reply body is returned as UTF-8 text, and an I/O error or a non-2xx reply throws
 * IOException.
 */
public class LorretixHttp {
	private static final String CHARSET = "UTF-8";
	/**
	 * 15 seconds, applied separately to connecting and to each read, so a slow reply can take
	 * longer than this in total.
	 */
	private static final int TIMEOUT = 15 * 1000;

	/**
	 * GET url with the params appended as a query string.
	 */
	public static String get(String url, List<NameValuePair> params) throws IOException {
		String query = encodeParams(params);
		if (query.length() > 0) {
			// Appends with '&' when the url already has a query, so "a?x=1" plus "y=2" gives
			// "a?x=1&y=2"; otherwise it starts the query with '?'. An empty or null param list
			// leaves the url unchanged.
			url += (url.indexOf('?') >= 0 ? "&" : "?") + query;
		}
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("GET");
		return readReply(conn);
	}

	/**
	 * POST the params as an application/x-www-form-urlencoded body.
	 */
	public static String post(String url, List<NameValuePair> params) throws IOException {
		// Turned into bytes first because postBody needs the exact length for fixed-length
		// streaming.
		byte[] body = encodeParams(params).getBytes(CHARSET);
		return postBody(url, "application/x-www-form-urlencoded; charset=UTF-8", body);
	}

	/**
	 * POST a multipart/form-data body: every param a text part, the file a part named "file".
	 */
	public static String postFile(String url, List<NameValuePair> params, File file) throws IOException {
		return postMultipart(url, params, "file", file);
	}

	/**
	 * As postFile, with the file part named "photo".
	 */
	public static String postPhoto(String url, List<NameValuePair> params, File file) throws IOException {
		return postMultipart(url, params, "photo", file);
	}

	private static String postMultipart(String url, List<NameValuePair> params, String fileField, File file)
			throws IOException {
		// Taken from the clock so that successive requests use different boundaries.
		String boundary = "----LorretixBoundary" + System.currentTimeMillis();
		// The whole body, file included, is built in memory so its length is known before sending;
		// a large file costs that much heap.
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (params != null) {
			for (NameValuePair pair : params) {
				writeText(body, "--" + boundary + "\r\n");
				writeText(body, "Content-Disposition: form-data; name=\"" + pair.getName() + "\"\r\n\r\n");
				writeText(body, valueOf(pair) + "\r\n");
			}
		}
		writeText(body, "--" + boundary + "\r\n");
		writeText(body, "Content-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
				+ file.getName() + "\"\r\n");
		writeText(body, "Content-Type: application/octet-stream\r\n\r\n");
		// A missing or unreadable file throws FileNotFoundException here, before any connection is
		// opened.
		InputStream in = new FileInputStream(file);
		try {
			FileUtils.copy(in, body);
		} finally {
			in.close();
		}
		// The leading CRLF ends the file part's data, and the trailing "--" after the boundary
		// marks the end of the body.
		writeText(body, "\r\n--" + boundary + "--\r\n");
		return postBody(url, "multipart/form-data; boundary=" + boundary, body.toByteArray());
	}

	/**
	 * POST body with the given Content-Type and read the reply.
	 */
	private static String postBody(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		// Fixed-length mode sends the body without the connection buffering it again, and it
		// requires exactly body.length bytes to be written.
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		return readReply(conn);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setUseCaches(false);
		return conn;
	}

	/**
	 * Reads the whole reply body; throws on a non-2xx status.
	 */
	private static String readReply(HttpURLConnection conn) throws IOException {
		try {
			int code = conn.getResponseCode();
			// Any status outside 200 to 299, such as 404 or 500, throws with the code and URL, and
			// the error body is never read.
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " from " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				FileUtils.copy(in, bytes);
			} finally {
				in.close();
			}
			return new String(bytes.toByteArray(), CHARSET);
		} finally {
			// disconnect runs after success and after every throw, so no path leaves the
			// connection open.
			conn.disconnect();
		}
	}

	private static String encodeParams(List<NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder applies form encoding, so a space becomes '+': the pairs ("q","a b")
				// and ("n",null) encode as "q=a+b&n=".
				sb.append(URLEncoder.encode(pair.getName(), CHARSET));
				sb.append('=');
				sb.append(URLEncoder.encode(valueOf(pair), CHARSET));
			}
		}
		return sb.toString();
	}

	private static String valueOf(NameValuePair pair) {
		// A null value becomes "", so neither encoding nor multipart writing ever receives null.
		return pair.getValue() == null ? "" : pair.getValue();
	}

	private static void writeText(OutputStream out, String text) throws IOException {
		out.write(text.getBytes(CHARSET));
	}
}
