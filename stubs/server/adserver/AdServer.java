/*
 * Stand-in for the ad SDK's servers (config, ads, counts). A small HTTP server on 127.0.0.1 that
 * the SDK reaches through the JVM's http.proxyHost/http.proxyPort, its host names unchanged. It
 * answers by path from data.txt beside it and records every request it gets.
 *
 * By hand: java stubs/server/adserver/AdServer.java [port] [data file]
 */
package adserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdServer {

	public static final Path DATA = Paths.get("stubs/server/adserver/data.txt");
	private static final Pattern TIMESTAMP = Pattern.compile("\"timestamp\"\\s*:\\s*\"([^\"]*)\"");

	/** "config appkey adtype", "ad key" and "file path" entries of the data file. */
	private final Map<String, String> data = new HashMap<>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	private final List<Headers> headers = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer server;

	private AdServer(Path dataFile, int port) throws IOException {
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			int keyFields = line.startsWith("config ") ? 3 : 2;
			String[] fields = line.split(" ", keyFields + 1);
			if (!line.startsWith("#") && fields.length > keyFields) {
				data.put(String.join(" ", Arrays.copyOf(fields, keyFields)), fields[keyFields]);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	/** Starts on a free port with the data file beside this class. */
	public static AdServer start() throws IOException {
		return new AdServer(DATA, 0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Points the JVM's HTTP at this server. */
	public AdServer proxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		return this;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/** The headers of the first request whose URI contains part, or null. */
	public Headers headers(String part) {
		synchronized (requests) {
			for (int i = 0; i < requests.size(); i++) {
				if (requests.get(i).contains(part)) {
					return headers.get(i);
				}
			}
		}
		return null;
	}

	/** Every request URI received so far that contains part. */
	public List<String> requests(String part) {
		List<String> found = new ArrayList<>();
		synchronized (requests) {
			for (String request : requests) {
				if (request.contains(part)) {
					found.add(request);
				}
			}
		}
		return found;
	}

	private static Map<String, String> query(URI uri) {
		Map<String, String> params = new HashMap<>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}

	private void answer(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		synchronized (requests) {
			requests.add(uri.toString());
			headers.add(exchange.getRequestHeaders());
		}
		String path = uri.getPath();
		Map<String, String> params = query(uri);
		String body = "";
		int status = 200;
		if (path.endsWith("/config.ashx")) {
			body = data.get("config " + params.get("appid") + " " + params.get("adtype"));
			Matcher timestamp = TIMESTAMP.matcher(body == null ? "" : body);
			if (body != null && timestamp.find() && timestamp.group(1).equals(params.get("timestamp"))) {
				status = 304;
				body = null;
			}
		} else if (path.endsWith("/ad.mh")) {
			body = data.get("ad " + params.get("appid"));
		} else if (path.contains("/ad/") || path.contains("/native/")) {
			body = data.get("ad " + path.substring(path.lastIndexOf('/') + 1));
		} else if (data.containsKey("file " + path)) {
			body = data.get("file " + path);
		}
		if (body == null && status == 200) {
			status = 404;
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		AdServer server = new AdServer(args.length > 1 ? Paths.get(args[1]) : DATA, args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("ad server stand-in on 127.0.0.1:" + server.port());
	}
}
