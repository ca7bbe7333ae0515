/*
 * Makes plain HTTP GET requests with optional headers and returns either the status code or the
 * full body of a 200 answer. Each call opens its own connection and always disconnects it when
 * done.
 */
package com.syvitra.controller;

import com.syvitra.util.L;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LouisNetWorkHelper {

	/**
	 * Used for both the connect timeout and the read timeout, in milliseconds, so each is 15
	 * seconds.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * openConnection does not send anything yet. Headers must be set here, before getResponseCode
	 * sends the request.
	 */
	private HttpURLConnection open(String url, HashMap<String, String> headers) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		return connection;
	}

	public int getStatusCodeByGetType(String url) throws IOException {
		return getStatusCodeByGetType(url, null);
	}

	public int getStatusCodeByGetType(String url, HashMap<String, String> headers) throws IOException {
		HttpURLConnection connection = open(url, headers);
		try {
			// getResponseCode performs the request. An IOException propagates to the caller after
			// the finally block disconnects.
			return connection.getResponseCode();
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Returns the body of a 200 answer, or null for any other answer or a failure.
	 */
	public String getContentByGetType(String url) {
		byte[] body = getBytesByGetType(url);
		return body == null ? null : new String(body, StandardCharsets.UTF_8);
	}

	public byte[] getBytesByGetType(String url) {
		HttpURLConnection connection = null;
		try {
			connection = open(url, null);
			// Any status other than 200 yields null, even another 2xx such as 204.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the body in 4 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "LouisNetWorkHelper get err:" + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
