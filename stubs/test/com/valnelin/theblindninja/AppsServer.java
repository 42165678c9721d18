// Stand-in for the recommended apps server (apps.example, not to be had here): serves the list of the apps it
// is given, records each click_link, and serves every icon as the app's placeholder icon. The app reaches it
// through the http.proxyHost / http.proxyPort settings, which stop() clears.
package com.valnelin.theblindninja;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppsServer {
	public final List<String> clicks = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	/** Lists an app for each id, titled "App " + id, whose store link is market://details?id= + id. */
	public AppsServer(String... ids) throws Exception {
		JSONArray rset = new JSONArray();
		for (String id : ids) {
			rset.put(new JSONObject().put("app_id", id).put("app_icon", id + ".png").put("title", "App " + id)
					.put("store_link", "market://details?id=" + id));
		}
		byte[] list = new JSONObject().put("img_url", "http://apps.example/img/app_icon/").put("rset", rset).toString()
				.getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/apps/recommended/", ex -> send(ex, list));
		server.createContext("/apps/click_link/", ex -> {
			clicks.add(ex.getRequestURI().getPath());
			send(ex, "{}".getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/img/", ex -> send(ex, Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"))));
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
