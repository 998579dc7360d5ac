/*
 * Stand-ins for the services that jungle-utils talks to, started on this machine for the example and the tests:
 * a MongoDB server (mongo-java-server with its memory backend) and one HTTP server standing in for
 * the toggles, configs and communication services.
 */
package standins;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class StandIns {

    private static final int MONGO_PORT = 27018;
    private static final int HTTP_PORT = 8090;

    private static final ObjectMapper JSON = new ObjectMapper();
    private static HttpServer http;

    public static synchronized void main(String[] args) throws IOException {
        if (http != null) {
            return;
        }
        new MongoServer(new MemoryBackend()).bind("localhost", MONGO_PORT);
        http = HttpServer.create(new InetSocketAddress("localhost", HTTP_PORT), 0);
        http.createContext("/enabled", StandIns::enabledToggles);
        http.start();
    }

    /** Toggles: the toggles of toggles.properties whose required header values all match the request's. */
    private static void enabledToggles(HttpExchange exchange) throws IOException {
        Properties rules = new Properties();
        try (InputStream in = StandIns.class.getResourceAsStream("toggles.properties")) {
            rules.load(in);
        }
        List<String> enabled = new ArrayList<>();
        for (Map.Entry<Object, Object> rule : new TreeMap<>(rules).entrySet()) {
            boolean on = true;
            for (String requirement : rule.getValue().toString().split(",")) {
                String[] header = requirement.split(":", 2);
                on &= header.length < 2 || header[1].trim().equals(exchange.getRequestHeaders().getFirst(header[0].trim()));
            }
            if (on) {
                enabled.add(rule.getKey().toString());
            }
        }
        respond(exchange, 200, JSON.writeValueAsBytes(enabled));
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
