// Stands in for the card payment platform's servers (billing): the REST API that the payment SDK
// calls (ProcessPayment) and that a shop backend calls (CreatePayment), the issuer's 3-D Secure
// page, the currency choice and receipt pages, and the static BIN files. Plain HTTPS on the server.host setting (127.0.0.1) at 443 with a self-signed certificate made
// at start (JDK keytool); trust() makes this JVM trust that certificate, and only it.
package payment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Routes each HTTPS request by its path to a PaymentService method and writes that method's Reply
 * back as the status, content type, UTF-8 body and, when set, an ecsPaymentId response header; any
 * exception becomes a 500 carrying the exception's text. The static server is shared by start and
 * stop. A start after stop builds a new key store and certificate, then calls trust again. That
 * replaces this JVM's default SSLContext and the HttpsURLConnection socket factory.
 */
public final class PaymentServer {
    public static final int PORT = 443;
    private static final char[] PASSWORD = "standin".toCharArray();
    private static HttpsServer server;
    private static KeyStore keyStore;

    private PaymentServer() {
    }

    /** Starts the server once per JVM (waiting up to 30 s for the port) and trusts its certificate. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        keyStore = createKeyStore();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = HttpsServer.create(new InetSocketAddress(System.getProperty("server.host", "127.0.0.1"), PORT), 0);
            } catch (BindException e) {
                if (attempt >= 60) throw e;
                Thread.sleep(500);
            }
        }
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", PaymentServer::handle);
        server.start();
        trust();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Base URL of the server, as the SDK reaches it through the server.host setting. */
    public static String baseUrl() {
        return "https://" + System.getProperty("server.host", "127.0.0.1");
    }

    /** HTTPS clients of this JVM trust the server's certificate (and no other). */
    private static void trust() throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        Certificate certificate = keyStore.getCertificate("payment");
        trusted.setCertificateEntry("payment", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        SSLContext.setDefault(clientContext);
    }

    private static KeyStore createKeyStore() throws Exception {
        File file = File.createTempFile("payment-standin", ".p12");
        file.delete();
        file.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "payment", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:" + System.getProperty("server.host", "127.0.0.1") + ",dns:localhost", "-storetype", "PKCS12",
                "-keystore", file.getPath(), "-storepass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            PaymentService.Reply reply;
            if (path.endsWith("/Charge/Public/ProcessPayment/2")) {
                reply = PaymentService.processPayment(body, exchange.getRequestHeaders().getFirst("ecsPaymentId"));
            } else if (path.endsWith("/Charge/CreatePayment")) {
                reply = PaymentService.createPayment(body);
            } else if (path.equals("/acs")) {
                reply = PaymentService.acsPage(exchange.getRequestURI().getQuery());
            } else if (path.equals("/dcc")) {
                reply = PaymentService.currencyChoicePage(exchange.getRequestURI().getQuery());
            } else if (path.equals("/receipt")) {
                reply = PaymentService.receiptPage(exchange.getRequestURI().getQuery());
            } else if (path.endsWith("/brandchoice/typeCarte-tree.json")) {
                reply = PaymentService.binRangeTree();
            } else if (path.endsWith("/brandchoice/binOptions.json")) {
                reply = PaymentService.binOptions();
            } else {
                reply = new PaymentService.Reply(404, "text/plain", "not found", null);
            }
            send(exchange, reply);
        } catch (Exception e) {
            send(exchange, new PaymentService.Reply(500, "text/plain", String.valueOf(e), null));
        }
    }

    private static void send(HttpExchange exchange, PaymentService.Reply reply) throws IOException {
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.ecsPaymentId != null) exchange.getResponseHeaders().set("ecsPaymentId", reply.ecsPaymentId);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
