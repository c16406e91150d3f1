// Stands in for the error-report (Sentry) server: a plain HTTP server on 127.0.0.1 that takes the
// envelopes and events a Sentry client posts to /api/<project>/envelope/ or /store/ and keeps the
// events it receives, in order, for whoever reads them.
package errorreport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class ErrorReportServer {
    private final HttpServer server;
    private final List<String> events = new ArrayList<>();

    public ErrorReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::receive);
        server.start();
    }

    /** The DSN a Sentry client is given to report to this server. */
    public String dsn(String project) {
        return "http://publickey@127.0.0.1:" + server.getAddress().getPort() + "/" + project;
    }

    /** The events received so far (JSON), waiting up to timeoutMillis for at least one. */
    public synchronized List<String> events(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (events.isEmpty() && System.currentTimeMillis() < end) wait(100);
        return new ArrayList<>(events);
    }

    public void stop() {
        server.stop(0);
    }

    private void receive(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(new ByteArrayInputStream(in.readAllBytes()));
        }
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            if (exchange.getRequestURI().getPath().endsWith("/envelope/")) {
                // Envelope: a header line, then per item a header line and its payload line.
                String[] lines = body.split("\n");
                for (int i = 1; i + 1 < lines.length; i += 2) {
                    if (lines[i].contains("\"type\":\"event\"")) events.add(lines[i + 1]);
                }
            } else {
                events.add(body);
            }
            notifyAll();
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }
}
