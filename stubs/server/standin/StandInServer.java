package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (its REST API under /api/ and its SignalR chat hub under
 * /hubs/chat), which cannot be had here. It keeps all state in memory ({@link Store}) and answers
 * from that state. Routes are registered by the area classes (AuthApi, ...).
 *
 * Start: {@code new StandInServer(0).start()} from tests (a free port), or its main method with a
 * port argument. Point the app at it with the system property "ideativity.server" = {@link #url()}.
 */
public class StandInServer {

    /** A handler answers with the envelope's result, or throws {@link ApiError}. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** An error answer: 400 with a message, 401 for a bad or expired token, 404... */
    public static class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Dates go out as ISO 8601 in UTC, which the app's Gson reads. */
    public static final Gson GSON = new GsonBuilder().serializeNulls()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Store store;
    public final ChatHub hub;

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        store = new Store(this);
        hub = new ChatHub(this);
        http.createContext("/api/", this::serveApi);
        http.createContext("/files/", exchange -> store.files.serve(exchange));
        http.createContext("/hubs/chat", hub::serve);
        new AuthApi(this).register();
        new MembersApi(this).register();
        new FollowsApi(this).register();
        new PostsApi(this).register();
        new CommentsApi(this).register();
        new BookmarksApi(this).register();
        new ChatApi(this).register();
        new NotificationsApi(this).register();
        new SearchApi(this).register();
        new DapitApi(this).register();
        new ReportsApi(this).register();
        new SupportApi(this).register();
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        hub.closeAll();
        http.stop(0);
    }

    /** The server's own address, e.g. http://127.0.0.1:8123/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a route, e.g. route("POST", "Authenticate/Login", handler); paths are case-insensitive. Gives the one it replaces. */
    public Route route(String method, String path, Route route) {
        return routes.put(method + " " + path.toLowerCase(Locale.ROOT), route);
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String method = exchange.getRequestMethod();
        Route route = routes.get(method + " " + path.toLowerCase(Locale.ROOT));
        String pathArgument = null;
        if (route == null && path.contains("/")) {
            // A trailing path segment as an argument, e.g. Posts/GetPostDetail/{postId}.
            int slash = path.lastIndexOf('/');
            route = routes.get(method + " " + path.substring(0, slash).toLowerCase(Locale.ROOT) + "/{}");
            pathArgument = URLDecoder.decode(path.substring(slash + 1), "UTF-8");
        }
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            if (route == null)
                throw new ApiError(404, "Not found: " + method + " " + path);
            Request request = new Request(this, exchange, pathArgument);
            Object result;
            synchronized (store) {
                result = route.handle(request);
            }
            envelope.addProperty("status", 200);
            envelope.addProperty("message", request.message);
            envelope.add("result", GSON.toJsonTree(result));
        } catch (ApiError e) {
            status = e.status;
            envelope.addProperty("status", e.status);
            envelope.addProperty("message", e.getMessage());
            envelope.add("result", null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            envelope.addProperty("status", 500);
            envelope.addProperty("message", String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** One API request: its query, JSON body or multipart parts, and the signed-in member. */
    public static class Request {
        final StandInServer server;
        final HttpExchange exchange;
        final String pathArgument;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, Multipart.Part> parts = new LinkedHashMap<>();
        final Map<String, java.util.List<Multipart.Part>> partLists = new LinkedHashMap<>();
        final byte[] body;
        /** The envelope's message; handlers set it where the app shows it. */
        public String message = "OK";

        Request(StandInServer server, HttpExchange exchange, String pathArgument) throws IOException {
            this.server = server;
            this.exchange = exchange;
            this.pathArgument = pathArgument;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null)
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0)
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8").toLowerCase(Locale.ROOT),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/"))
                for (Multipart.Part part : Multipart.parse(type, body)) {
                    String name = part.name.toLowerCase(Locale.ROOT);
                    parts.putIfAbsent(name, part);
                    partLists.computeIfAbsent(name, k -> new java.util.ArrayList<>()).add(part);
                }
        }

        public String path() {
            return pathArgument;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter, by case-insensitive name; null when absent. */
        public String query(String name) {
            String value = query.get(name.toLowerCase(Locale.ROOT));
            return value == null || value.isEmpty() ? null : value;
        }

        public int queryInt(String name, int fallback) {
            String value = query(name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        /** The JSON body (or a multipart part holding JSON, by name). */
        public JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        public JsonObject jsonPart(String name) {
            Multipart.Part part = parts.get(name.toLowerCase(Locale.ROOT));
            return part == null ? new JsonObject() : JsonParser.parseString(part.text()).getAsJsonObject();
        }

        public Multipart.Part part(String name) {
            return parts.get(name.toLowerCase(Locale.ROOT));
        }

        public java.util.List<Multipart.Part> partList(String name) {
            return partLists.getOrDefault(name.toLowerCase(Locale.ROOT), new java.util.ArrayList<>());
        }

        /** The member of the access token, or 401. */
        public Store.Member member() {
            Store.Member member = optionalMember();
            if (member == null)
                throw new ApiError(401, "Unauthorized");
            return member;
        }

        /** The member of the access token; null without one; 401 for a bad or expired one. */
        public Store.Member optionalMember() {
            String token = header("Authorization");
            if (token == null || token.isEmpty() || token.equals("null"))
                return null;
            if (token.startsWith("Bearer "))
                token = token.substring(7);
            Store.Member member = server.store.tokens.memberOfAccessToken(token);
            if (member == null)
                throw new ApiError(401, "Unauthorized");
            return member;
        }

        public String language() {
            String language = header("Accept-Language");
            return language != null && language.startsWith("en") ? "en" : "fa";
        }
    }

    /** Reads a string member of a JSON object, case-insensitively; null when absent. */
    public static String string(JsonObject object, String name) {
        JsonElement element = get(object, name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public static JsonElement get(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet())
            if (entry.getKey().equalsIgnoreCase(name))
                return entry.getValue();
        return null;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8123).start();
        System.out.println("Stand-in server at " + server.url());
    }
}
