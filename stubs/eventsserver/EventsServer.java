// Stand-in for the events server (events.example), for tests and the start example.
// It serves the events of stubs/eventsserver/events.json: GET /<page>.php answers those whose
// provincia is <page> (any case), GET /roma333.php answers them all, another page answers 404;
// POST /coordinate2.php, over HTTPS only, records the coordinates received and answers them back.
// The app's URLs stay as written: the JVM's http and https proxies point events.example here;
// HTTPS passes a CONNECT tunnel to an HttpsServer; its key, target/events.p12, made on first use,
// is the JVM's key and trust store.
package eventsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.net.ssl.SSLContext;

public class EventsServer {

    final HttpServer server;
    final HttpsServer secureServer;
    final ServerSocket tunnel;
    final JsonArray events;
    public volatile String coordinate;

    public EventsServer() throws Exception {
        events = JsonParser.parseString(Files.readString(Paths.get("stubs/eventsserver/events.json"))).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        if (!new File("target/events.p12").exists()) {
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keyalg", "RSA",
                    "-dname", "CN=events.example", "-ext", "SAN=dns:events.example", "-validity", "3650",
                    "-keystore", "target/events.p12", "-storepass", "changeit").inheritIO().start().waitFor();
        }
        for (String store : new String[]{"javax.net.ssl.keyStore", "javax.net.ssl.trustStore"}) {
            System.setProperty(store, "target/events.p12");
            System.setProperty(store + "Password", "changeit");
        }
        secureServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        secureServer.createContext("/", this::handle);
        secureServer.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(this::tunnel).start();
    }

    /** Answers each CONNECT, then passes the bytes both ways between the client and the HttpsServer. */
    void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                for (int last = 0, b; (b = in.read()) != -1 && (last = last << 8 | b) != 0x0d0a0d0a; ) {
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket target = new Socket(InetAddress.getLoopbackAddress(), secureServer.getAddress().getPort());
                new Thread(() -> pipe(client, target)).start();
                new Thread(() -> pipe(target, client)).start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    /** Points the JVM's HTTP and HTTPS proxies, and so events.example, at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    public void stop() throws IOException {
        server.stop(0);
        secureServer.stop(0);
        tunnel.close();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/coordinate2.php") && exchange.getRequestMethod().equals("POST") && exchange instanceof HttpsExchange) {
            coordinate = body;
            answer(exchange, 200, body);
            return;
        }
        String page = path.replaceFirst("^/(.*)\\.php$", "$1");
        JsonArray found = new JsonArray();
        for (JsonElement event : events) {
            if (page.equals("roma333") || event.getAsJsonObject().get("provincia").getAsString().equalsIgnoreCase(page)) {
                found.add(event);
            }
        }
        if (found.isEmpty()) {
            answer(exchange, 404, "Not found");
        } else {
            answer(exchange, 200, found.toString());
        }
    }

    static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
