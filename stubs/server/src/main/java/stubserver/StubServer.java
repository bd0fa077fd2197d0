/*
 * Stub backend: a small working replacement for the app's HTTP API, which can't be had here. It
 * takes the app's form POSTs at <base>/<Api constant> and answers {"code","msg","data"} JSON
 * computed from the data it keeps in memory, seeded from the files in stubs/server/seed.
 * It never answers code 2, which the app's MyTokenInterceptor takes for an expired token.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String API_PATH = "/index.php/api/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One endpoint: computes the reply to a request. */
    public interface Endpoint {
        Reply handle(Request request) throws Exception;
    }

    /** A request's form fields and uploaded files. */
    public static final class Request {
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, Path> files = new LinkedHashMap<>();

        /** The field's value, or "" when it wasn't sent. */
        public String param(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }
    }

    /** The {"code","msg","data"} envelope. */
    public static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    public static Reply ok(String msg, Object data) {
        return new Reply(200, msg, data);
    }

    public static Reply ok(Object data) {
        return ok("成功", data);
    }

    /** A success under the other success code that some endpoints use. */
    public static Reply one(String msg, Object data) {
        return new Reply(1, msg, data);
    }

    public static Reply fail(String msg) {
        return new Reply(400, msg, "");
    }

    public final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, HttpHandler> contexts = new LinkedHashMap<>();
    private final Path uploads;
    private HttpServer server;
    private String host;
    private int port;

    public StubServer(Path seedDir) throws IOException {
        store = new Store(seedDir);
        uploads = Files.createTempDirectory("stub-uploads");
        Account.register(this);
        WeChat.register(this);
        Courses.register(this);
        SheetMusic.register(this);
        Find.register(this);
        My.register(this);
        Messages.register(this);
        Web.register(this);
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Serves another path than the API's (e.g. a sign-in service's), with its own reply format. */
    public void context(String path, HttpHandler handler) {
        contexts.put(path, handler);
    }

    /** The base that picUpload's relative file names ("url") stand under ("public"). */
    public String uploadsUrl() {
        return "http://" + host + ":" + port + "/uploads/";
    }

    /** A picture path as the app sends it back: a relative upload name gets the uploads base. */
    public String absolute(String path) {
        String p = path.trim();
        return p.isEmpty() || p.contains("://") ? p : uploadsUrl() + p;
    }

    public synchronized void start(String host, int port) throws IOException {
        this.host = host;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        // If port 0 is passed, the system picks a free port. Reading the bound port back keeps
        // port() and uploadsUrl() matching the real address.
        this.port = server.getAddress().getPort();
        server.createContext(API_PATH, this::api);
        server.createContext("/uploads/", this::download);
        for (Map.Entry<String, HttpHandler> c : contexts.entrySet()) server.createContext(c.getKey(), c.getValue());
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() {
        return port;
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(API_PATH.length());
        Endpoint endpoint = endpoints.get(name);
        Reply reply;
        if (endpoint == null) {
            // A name with no registered endpoint gets HTTP 404 as plain text, not the
            // {"code","msg","data"} envelope.
            send(exchange, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            Request request = parse(exchange);
            // Endpoints run one at a time under the store's lock, which WeChat's /sns/ handler
            // also takes. This means the four pool threads never change the tables at the same
            // time.
            synchronized (store) {
                reply = endpoint.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing or from an endpoint becomes code 500 inside the envelope,
            // and it is still sent with HTTP status 200.
            reply = new Reply(500, "服务器错误: " + e.getMessage(), "");
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", reply.code);
        body.addProperty("msg", reply.msg);
        body.add("data", GSON.toJsonTree(reply.data));
        System.out.println("[stub] " + name + " -> " + reply.code + " " + reply.msg);
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        Path file = uploads.resolve(exchange.getRequestURI().getPath().substring("/uploads/".length())).normalize();
        if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, request);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                request.form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return request;
    }

    private void parseMultipart(byte[] body, String boundary, Request request) throws IOException {
        // ISO-8859-1 maps each byte to one char and back, so uploaded file bytes come through the
        // string split unchanged. Plain fields are then decoded as UTF-8.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                request.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                String suffix = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
                Path file = uploads.resolve(UUID.randomUUID() + suffix);
                Files.write(file, bytes);
                request.files.put(name, file);
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Starts the stub backend: args [port [host]], by default 18080 on 127.0.0.1. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        StubServer server = new StubServer(Store.defaultSeedDir());
        server.start(host, port);
        System.out.println("Stub backend on http://" + host + ":" + server.port() + API_PATH);
    }
}
