// Stands in for the report API (POST https://api.battery-service.example/battery/api/7): decodes each
// ReportRequest with the app's proto classes, keeps it, and answers a ReportResponse built from the items,
// strategies and boost flag it was given. cut > 0 drops that many bytes off the end of the reply (a malformed reply).
package com.teltator.fastcharge.server;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.teltator.fastcharge.proto.AdItem;
import com.teltator.fastcharge.proto.ReportRequest;
import com.teltator.fastcharge.proto.ReportResponse;
import com.teltator.fastcharge.proto.Strategy;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReportServer extends StandInServer {
	public final List<ReportRequest> received = new CopyOnWriteArrayList<ReportRequest>();
	public volatile AdItem[] items = new AdItem[0];
	public volatile Strategy[] strategies = new Strategy[0];
	public volatile boolean enabled;
	public volatile int cut;

	public ReportServer() throws IOException {
		start();
	}

	public String url() {
		return base() + "/battery/api/7";
	}

	@Override
	protected void serve(HttpExchange ex) throws IOException {
		if (!"POST".equals(ex.getRequestMethod())) {
			send(ex, 405, "text/plain", new byte[0]);
			return;
		}
		try {
			received.add(MessageNano.mergeFrom(new ReportRequest(), ex.getRequestBody().readAllBytes()));
		} catch (IOException e) {
			send(ex, 400, "text/plain", new byte[0]);
			return;
		}
		ReportResponse resp = new ReportResponse();
		resp.items = items;
		resp.strategies = strategies;
		resp.enabled = enabled;
		byte[] body = MessageNano.toByteArray(resp);
		send(ex, 200, "application/x-protobuf", Arrays.copyOf(body, Math.max(0, body.length - cut)));
	}
}
