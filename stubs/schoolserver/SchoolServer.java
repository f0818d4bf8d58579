package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the school server the app talks to (its single endpoint {@code <base url>app.php},
 * action in the query field {@code m}, session in {@code hash}), written from the app's callers: a
 * plain JDK HTTP server on localhost that keeps its state in memory, loaded from seed.json beside
 * this file, and that also serves the media, document and page URLs its answers carry. Query fields
 * are read from the URL for GET and POST alike; POST bodies may add url-encoded or multipart fields
 * and files (absencejustify). Errors are a non-2xx status with {"status":"error","message":...}:
 * 401 without a valid hash, 400 for an unknown action or a missing/bad field, 404 for an unknown id,
 * 409 for a write the state refuses. In tests: {@code start(0)}, {@link #baseUrl()}, {@link #stop()};
 * by hand: {@code main} with the port as argument.
 */
public final class SchoolServer {

    /** An answer that is an error: its HTTP status and message. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A file part of a multipart body. */
    static final class Upload {
        final String fileName;
        final byte[] content;

        Upload(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final String baseUrl;
    private final SchoolData data;

    private SchoolServer(HttpServer server) throws IOException {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStream in = SchoolServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("schoolserver/seed.json is not on the class path");
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            this.data = new SchoolData(seed, baseUrl);
        }
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port) with a fresh state from the seed. */
    public static SchoolServer start(int port) throws IOException {
        SchoolServer schoolServer = new SchoolServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        schoolServer.server.start();
        return schoolServer;
    }

    /** The app's base URL, e.g. {@code http://127.0.0.1:8080/}; the endpoint is {@code app.php} under it. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SchoolServer schoolServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School server stand-in at " + schoolServer.baseUrl() + " (endpoint " + schoolServer.baseUrl() + "app.php)");
        System.out.println("Seed account: guardian@school.test / guardian123");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!method.equals("GET") && !method.equals("POST")) {
                throw new ApiError(405, "method not allowed: " + method);
            }
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/app.php")) {
                Map<String, String> fields = new HashMap<>();
                List<Upload> uploads = new ArrayList<>();
                readForm(exchange.getRequestURI().getRawQuery(), fields);
                readBody(exchange, fields, uploads);
                JsonElement answer;
                synchronized (data) {
                    answer = data.answer(fields, uploads);
                }
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file;
                synchronized (data) {
                    file = data.file(path);
                }
                if (file == null) {
                    throw new ApiError(404, "no such file: " + path);
                }
                send(exchange, 200, Placeholders.contentType(path), file);
            }
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "error");
            error.addProperty("message", e.getMessage());
            send(exchange, e.status, "application/json; charset=utf-8", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void readForm(String raw, Map<String, String> fields) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.put(name, value);
        }
    }

    private static void readBody(HttpExchange exchange, Map<String, String> fields, List<Upload> uploads) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || contentType == null) {
            return;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            readForm(new String(body, StandardCharsets.UTF_8), fields);
        } else if (contentType.startsWith("multipart/")) {
            int at = contentType.indexOf("boundary=");
            if (at < 0) {
                throw new ApiError(400, "multipart body without boundary");
            }
            String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
            readMultipart(body, boundary, fields, uploads);
        }
    }

    /** Splits a multipart/form-data body: parts with a file name become uploads, the others fields. */
    private static void readMultipart(byte[] body, String boundary, Map<String, String> fields, List<Upload> uploads) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                return;
            }
            start += 2;
            int next = indexOf(data, delimiter, start);
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                throw new ApiError(400, "malformed multipart body");
            }
            String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = headerParameter(headers, "name");
            String fileName = headerParameter(headers, "filename");
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, next);
            if (fileName != null) {
                uploads.add(new Upload(fileName, content));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String headerParameter(String headers, String parameter) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.split(";")) {
                String trimmed = item.trim();
                if (trimmed.startsWith(parameter + "=")) {
                    return trimmed.substring(parameter.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
