// Stand-in for the analytics vendor's collection server that com.jalvafen.api.analytics.AnalyticsCollector
// sends to (no one can reach the real one from here). A small HTTP server on 127.0.0.1:8092 that takes
// the collector's JSON posts (device data, events), keeps each one with the path it came to, and lets a
// test or a run read what arrived.
package analytics;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AnalyticsServer {

    public static final int PORT = 8092;
    public static final String BASE = "/analytics/v1/";

    /** One post as it arrived: the path after BASE (e.g. "events") and its JSON body. */
    public static final class Received {
        public final String path;
        public final JsonObject body;

        Received(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }
    }

    private static AnalyticsServer running;

    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();

    private AnalyticsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext(BASE, exchange -> {
            int status = 405;
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    synchronized (received) {
                        received.add(new Received(exchange.getRequestURI().getPath().substring(BASE.length()), body));
                        received.notifyAll();
                    }
                    status = 200;
                } catch (RuntimeException e) {
                    status = 400;
                }
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    /** Starts the stand-in with nothing received; a running one is stopped first. */
    public static synchronized AnalyticsServer start() throws IOException {
        stop();
        running = new AnalyticsServer();
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** What arrived so far, in order. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Waits until at least count posts arrived or the time is up; returns what arrived. */
    public List<Received> await(int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (received) {
            while (received.size() < count && System.currentTimeMillis() < end) {
                received.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<>(received);
        }
    }
}
