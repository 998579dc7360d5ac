/*
 * Stand-ins for the services that jungle-utils talks to, started on this machine for the example and the tests:
 * a MongoDB server (mongo-java-server with its memory backend) and one HTTP server standing in for
 * the toggles, configs and communication services.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class StandIns {

    private static final int MONGO_PORT = 27018;
    private static final int HTTP_PORT = 8090;

    private static HttpServer http;

    public static synchronized void main(String[] args) throws IOException {
        if (http != null) {
            return;
        }
        new MongoServer(new MemoryBackend()).bind("localhost", MONGO_PORT);
        http = HttpServer.create(new InetSocketAddress("localhost", HTTP_PORT), 0);
        http.start();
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
