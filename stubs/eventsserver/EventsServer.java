// Stand-in for the events server (events.example), for tests and the start example.
// It serves the events of stubs/eventsserver/events.json: GET /<page>.php answers those whose
// provincia is <page> (any case), GET /roma333.php answers them all, another page answers 404;
// POST /coordinate2.php records the coordinates received and answers them back.
// The app's URLs stay as written: http.proxyHost/http.proxyPort point events.example here.
package eventsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class EventsServer {

    final HttpServer server;
    final JsonArray events;
    public volatile String coordinate;

    public EventsServer() throws IOException {
        events = JsonParser.parseString(Files.readString(Paths.get("stubs/eventsserver/events.json"))).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Points the JVM's HTTP proxy, and so events.example, at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/coordinate2.php") && exchange.getRequestMethod().equals("POST")) {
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
