package com.ironsource.adqualitysdk.stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's backend (an ad service that can't be had here): a plain HTTP server on this machine, on a free
 * port of the loopback address. It answers a request to /config with the config that it is given, any other request
 * with an empty JSON object, and keeps every request (method, path, body) so that runs and tests can read what the SDK
 * sent. Point the SDK at it with the system property adquality.backend.url = getUrl().
 */
public final class BackendStandIn implements AutoCloseable {
    private static final String CONFIG_PATH = "/config";

    private final HttpServer server;
    private final JSONObject config;
    private final List<JSONObject> received = new ArrayList<JSONObject>();

    private BackendStandIn(JSONObject config) throws IOException {
        this.config = config;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", new Handler());
    }

    /** Starts a stand-in that answers with config. */
    public static BackendStandIn start(JSONObject config) throws IOException {
        BackendStandIn backend = new BackendStandIn(config);
        backend.server.start();
        return backend;
    }

    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** What was sent so far, oldest first: each {"method", "path", "body"}. */
    public synchronized List<JSONObject> getReceived() {
        return new ArrayList<JSONObject>(received);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                String body = read(exchange.getRequestBody());
                JSONObject request = new JSONObject()
                        .put("method", exchange.getRequestMethod())
                        .put("path", path)
                        .put("body", body.isEmpty() ? JSONObject.NULL : new JSONTokener(body).nextValue());
                synchronized (BackendStandIn.this) {
                    received.add(request);
                }
                byte[] answer = (CONFIG_PATH.equals(path) ? config : new JSONObject()).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
            } finally {
                exchange.close();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
