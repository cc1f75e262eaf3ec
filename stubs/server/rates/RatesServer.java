// Stand-in for the rates web API, which can't be reached from here. GET /latest answers
// {"response":{"rates":...}} with the rates of the data file, and 401 to a request without the
// x-rapidapi-key header. Run it with: java stubs/server/rates/RatesServer.java [port] [rates file]
package rates;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class RatesServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path rates = Path.of(args.length > 1 ? args[1] : "stubs/server/rates/rates.json");
        HttpServer server = start(port, rates);
        System.out.println("Rates at http://localhost:" + server.getAddress().getPort() + "/latest");
    }

    /**
     * Serves the rates file on the port (0 for any free one) of this machine until stopped.
     */
    public static HttpServer start(int port, Path rates) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/latest", exchange -> {
            if (!exchange.getRequestHeaders().containsKey("x-rapidapi-key")) {
                send(exchange, 401, "{\"message\":\"Missing x-rapidapi-key\"}");
            } else {
                send(exchange, 200, "{\"response\":{\"rates\":" + Files.readString(rates).trim() + "}}");
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
