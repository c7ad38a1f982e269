// Stand-in for the app's backend (game info, game zips, push list and token report): a small HTTP
// server that serves the files under stubs/backend/data and records the reported push tokens.
// Start it from the project folder with: java stubs/backend/BackendServer.java [port [dataDir]]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes: GET /apk/{packageName}.json and GET /zip/{name}.zip serve data/apk and data/zip,
 * GET /s/game-push/list serves data/s/game-push/list.json, GET /s/game-push/report records the
 * deviceToken header.
 */
public class BackendServer {

    public static final Path DEFAULT_DATA_DIR = Paths.get("stubs", "backend", "data");

    private final HttpServer server;
    private final Path dataDir;
    private final List<String> reportedTokens = new CopyOnWriteArrayList<>();

    private BackendServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /**
     * Starts on the loopback address; port 0 picks a free port (see getPort).
     */
    public static BackendServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA_DIR);
    }

    public static BackendServer start(int port, Path dataDir) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(httpServer, dataDir.toAbsolutePath().normalize());
        httpServer.createContext("/", backend::handle);
        httpServer.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * "host:port" of this server, the value for the app's backend.address setting.
     */
    public String getAddress() {
        return server.getAddress().getAddress().getHostAddress() + ":" + getPort();
    }

    /**
     * The deviceToken headers received by /s/game-push/report, in order.
     */
    public List<String> getReportedTokens() {
        return reportedTokens;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().trim();
            if (path.equals("/s/game-push/report")) {
                String token = exchange.getRequestHeaders().getFirst("deviceToken");
                reportedTokens.add(token);
                System.out.println("BackendServer: report deviceToken=" + token);
                send(exchange, 200, "application/json; charset=utf-8",
                        "{\"code\":1000,\"msg\":\"success\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String file = path.equals("/s/game-push/list") ? "s/game-push/list.json" : path.substring(1);
            Path target = dataDir.resolve(file).normalize();
            if (!target.startsWith(dataDir) || !Files.isRegularFile(target)) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = file.endsWith(".zip") ? "application/zip" : "application/json; charset=utf-8";
            send(exchange, 200, type, Files.readAllBytes(target));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA_DIR;
        BackendServer backend = start(port, dataDir);
        System.out.println("BackendServer: serving " + backend.dataDir + " on " + backend.getAddress()
                + " (start the app with -Dbackend.address=" + backend.getAddress() + ")");
    }
}
