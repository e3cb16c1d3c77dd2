// Base of the stand-in servers beside it (decision 5): a com.sun.net.httpserver server on 127.0.0.1 at a free port.
package com.teltator.fastcharge.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class StandInServer implements HttpHandler {
	private final HttpServer server;
	public final AtomicInteger requests = new AtomicInteger();

	protected StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
	}

	/** Called by each subclass once its own fields are set. */
	protected final void start() {
		server.start();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Answers one request. */
	protected abstract void serve(HttpExchange ex) throws IOException;

	@Override
	public void handle(HttpExchange ex) throws IOException {
		requests.incrementAndGet();
		serve(ex);
	}

	protected static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
