// Stands in for the country lookup (GET https://ipinfo.io/json): answers a JSON object with the caller's
// address as "ip" and the country it was given as "country"; with no country given, an empty body.
package com.teltator.fastcharge.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CountryServer extends StandInServer {
	public volatile String country;

	public CountryServer(String country) throws IOException {
		this.country = country;
		start();
	}

	public String url() {
		return base() + "/json";
	}

	@Override
	protected void serve(HttpExchange ex) throws IOException {
		String c = country;
		if (c == null) {
			send(ex, 200, "application/json", new byte[0]);
			return;
		}
		JsonObject o = new JsonObject();
		o.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
		o.addProperty("country", c);
		// Only ip and country, unlike the public lookup, which also returns city, region and
		// timezone.
		send(ex, 200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
	}
}
