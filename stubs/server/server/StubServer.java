// Shared part of the stand-ins in this folder for the servers the app talks to (FramesServer,
// VideosServer): an HTTP server on this machine (JDK com.sun.net.httpserver) answering from a data
// folder, with a switch that makes every request answer 500 for error-path tests.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class StubServer implements AutoCloseable {

    /** Thrown by a handler for a path or item it does not know. */
    protected static final class NotFound extends Exception {
        NotFound(String what) {
            super(what);
        }
    }

    protected final File dataDir;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile boolean failing;

    protected StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(executor);
    }

    /** Answers one request; throws NotFound for what is not there. */
    protected abstract void handle(HttpExchange exchange, String path, Map<String, String> query) throws Exception;

    public StubServer start() {
        http.start();
        return this;
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to put into the app's setting, e.g. http://localhost:8080/. */
    public String url() {
        return "http://localhost:" + port() + "/";
    }

    /** While on, every request answers 500 (a server failure). */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    private void dispatch(HttpExchange exchange) {
        try {
            if (failing) {
                sendText(exchange, 500, "server error");
            } else {
                String path = exchange.getRequestURI().getPath();
                handle(exchange, path, parseQuery(exchange.getRequestURI().getRawQuery()));
            }
        } catch (NotFound e) {
            sendQuietly(exchange, 404, "not found: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendQuietly(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** The scheme and host the client used to reach this server, e.g. http://localhost:8080/. */
    protected static String baseOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "http://localhost:" + exchange.getLocalAddress().getPort() + "/" : "http://" + host + "/";
    }

    /** Reads a JSON file of the data folder; a missing file is NotFound. */
    protected JsonElement readJson(String name) throws IOException, NotFound {
        File file = new File(dataDir, name);
        if (!file.isFile()) throw new NotFound(name);
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /**
     * Turns the relative file addresses under the given keys (anywhere in the tree) into absolute
     * ones on this server, so the data folder does not depend on the host or port.
     */
    protected static void absolutize(JsonElement element, Set<String> keys, String base) {
        if (element.isJsonArray()) {
            for (JsonElement item : (JsonArray) element) absolutize(item, keys, base);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                if (keys.contains(entry.getKey()) && value.isJsonPrimitive()
                        && !value.getAsString().matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
                    entry.setValue(new JsonPrimitive(base + value.getAsString().replaceFirst("^/", "")));
                } else {
                    absolutize(value, keys, base);
                }
            }
        }
    }

    /** Serves the bytes of a file under the data folder's "files" folder. */
    protected void sendFile(HttpExchange exchange, String relative) throws IOException, NotFound {
        File root = new File(dataDir, "files").getCanonicalFile();
        File file = new File(root, relative).getCanonicalFile();
        if (!file.isFile() || !file.toPath().startsWith(root.toPath())) throw new NotFound(relative);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    protected static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString());
    }

    protected static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text);
    }

    private static void sendQuietly(HttpExchange exchange, int status, String text) {
        try {
            sendText(exchange, status, text);
        } catch (IOException | RuntimeException ignored) {
            // the headers were already sent; closing the exchange ends the response
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Parses "PORT DATA_FOLDER" from a main's arguments; port 0 picks a free one. */
    protected static int portArg(String[] args) {
        return args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    }

    protected static File dataArg(String[] args) {
        return new File(args.length > 1 ? args[1] : "stubs/server/data");
    }
}
