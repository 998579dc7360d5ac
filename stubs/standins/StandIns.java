/*
 * Stand-ins for the services that jungle-utils talks to, started on this machine for the example and the tests:
 * a MongoDB server (mongo-java-server with its memory backend) and one HTTP server standing in for
 * the toggles, configs and communication services.
 */
package standins;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandIns {

    private static final int MONGO_PORT = 27018;
    private static final int HTTP_PORT = 8090;
    public static final String SENDER = "stand-in@localhost";

    /** The e-mails and WhatsApp messages that the communication stand-in was asked to send. */
    public static final List<JsonNode> OUTBOX = new CopyOnWriteArrayList<>();

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Map<String, byte[]> CONFIGURATIONS = new ConcurrentHashMap<>();
    private static final Map<Object, Object> TOGGLE_RULES = new TreeMap<>();
    private static HttpServer http;

    public static synchronized void main(String[] args) throws IOException {
        if (http != null) {
            return;
        }
        Properties rules = new Properties();
        try (InputStream in = StandIns.class.getResourceAsStream("toggles.properties")) {
            rules.load(in);
        }
        TOGGLE_RULES.putAll(rules);
        new MongoServer(new MemoryBackend()).bind("localhost", MONGO_PORT);
        http = HttpServer.create(new InetSocketAddress("localhost", HTTP_PORT), 0);
        http.createContext("/enabled", StandIns::enabledToggles);
        http.createContext("/api/configurations", StandIns::configurations);
        http.createContext("/communications/email", StandIns::email);
        http.createContext("/communications/whatsapp/messages", StandIns::whatsApp);
        http.start();
    }

    /** Toggles: the toggles of toggles.properties whose required header values all match the request's. */
    private static void enabledToggles(HttpExchange exchange) throws IOException {
        List<String> enabled = new ArrayList<>();
        for (Map.Entry<Object, Object> rule : TOGGLE_RULES.entrySet()) {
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

    /** Configs: POST keeps a configuration under its id's country and module, GET answers it back. */
    private static void configurations(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonNode id = JSON.readTree(body).path("id");
            if (!id.hasNonNull("country") || !id.hasNonNull("module")) {
                respond(exchange, 400, null);
                return;
            }
            CONFIGURATIONS.put(id.get("country").asText() + "/" + id.get("module").asText(), body);
            respond(exchange, 200, null);
            return;
        }
        String[] path = exchange.getRequestURI().getPath().split("/");
        byte[] configuration = path.length == 7 ? CONFIGURATIONS.get(path[4] + "/" + path[6]) : null;
        respond(exchange, configuration == null ? 404 : 200, configuration);
    }

    /** Communication: keeps an e-mail that has a recipient and answers what was sent. */
    private static void email(HttpExchange exchange) throws IOException {
        JsonNode email = JSON.readTree(exchange.getRequestBody());
        if (email.path("to").asText().isEmpty()) {
            respond(exchange, 400, null);
            return;
        }
        OUTBOX.add(email);
        ObjectNode output = JSON.createObjectNode();
        output.set("to", email.get("to"));
        output.put("from", SENDER);
        output.set("data", email.get("data"));
        output.put("failed", false);
        respond(exchange, 200, JSON.writeValueAsBytes(output));
    }

    /** Communication: keeps a WhatsApp message. */
    private static void whatsApp(HttpExchange exchange) throws IOException {
        OUTBOX.add(JSON.readTree(exchange.getRequestBody()));
        respond(exchange, 204, null);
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
