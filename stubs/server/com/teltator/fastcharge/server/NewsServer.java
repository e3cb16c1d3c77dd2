// Stands in for the news timeline (GET https://open.isnssdk.com/v1/stream/timeline): serves the items of a
// JSON data file (stubs/news.json, in the format gson.NewsItem reads) as a stream, the next "count" items
// (default 5) on each request, with its "/..." urls made absolute on this server. /article/<item_id> answers
// that item's page and /img/<name> a small PNG.
package com.teltator.fastcharge.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class NewsServer extends StandInServer {
	private final JsonArray items;
	private int next;

	public NewsServer(File data) throws IOException {
		items = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonArray("items");
		start();
	}

	public String url(int count) {
		return base() + "/v1/stream/timeline?count=" + count;
	}

	/** The item the stream hands out as number n (0 first), with its urls made absolute. */
	public synchronized JsonObject item(int n) {
		JsonObject item = items.get(n % items.size()).deepCopy().getAsJsonObject();
		item.addProperty("web_url", absolute(item.get("web_url")));
		if (item.has("images")) {
			for (JsonElement image : item.getAsJsonArray("images")) {
				image.getAsJsonObject().addProperty("url", absolute(image.getAsJsonObject().get("url")));
			}
		}
		return item;
	}

	private String absolute(JsonElement url) {
		return url.getAsString().startsWith("/") ? base() + url.getAsString() : url.getAsString();
	}

	@Override
	protected void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getQuery();
		if (path.equals("/v1/stream/timeline")) {
			int count = query != null && query.matches("(.*&)?count=\\d+(&.*)?")
					? Integer.parseInt(query.replaceAll("(.*&)?count=(\\d+).*", "$2")) : 5;
			JsonArray page = new JsonArray();
			synchronized (this) {
				for (int i = 0; i < count; i++) {
					page.add(item(next++));
				}
			}
			JsonObject reply = new JsonObject();
			reply.add("items", page);
			send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/article/")) {
			for (JsonElement e : items) {
				JsonObject item = e.getAsJsonObject();
				if (path.equals("/article/" + item.get("item_id").getAsString())) {
					String title = item.get("title").getAsString();
					send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>"
							+ title + "</h1><p>" + item.get("source").getAsString() + "</p></body></html>")
							.getBytes(StandardCharsets.UTF_8));
					return;
				}
			}
			send(ex, 404, "text/plain", new byte[0]);
		} else if (path.startsWith("/img/")) {
			BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 48; y++) {
					image.setRGB(x, y, path.hashCode());
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			send(ex, 200, "image/png", png.toByteArray());
		} else {
			send(ex, 404, "text/plain", new byte[0]);
		}
	}
}
