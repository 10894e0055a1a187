package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in server: the chat hub at /hubs/chat, over SignalR's long-polling transport
 * with the JSON hub protocol (the only transport the app uses). The app never invokes the hub;
 * the REST chat calls push events to members through {@link #push}.
 */
public class ChatHub {

    private static final char SEPARATOR = '\u001e';
    /** A poll with nothing to send is answered with a ping after this long. */
    private static final long POLL_MILLIS = 5000;

    private static class Connection {
        final String memberId;
        final LinkedBlockingQueue<String> outgoing = new LinkedBlockingQueue<>();
        volatile boolean handshaken;
        volatile boolean closed;
        volatile boolean polled;

        Connection(String memberId) {
            this.memberId = memberId;
        }
    }

    private final StandInServer server;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    ChatHub(StandInServer server) {
        this.server = server;
    }

    /** Sends one event with one argument to every open connection of the member. */
    public void push(String memberId, String target, Object argument) {
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", target);
        JsonArray arguments = new JsonArray();
        arguments.add(StandInServer.GSON.toJsonTree(argument));
        message.add("arguments", arguments);
        String frame = StandInServer.GSON.toJson(message) + SEPARATOR;
        for (Connection connection : connections.values())
            if (connection.handshaken && !connection.closed && connection.memberId.equals(memberId))
                connection.outgoing.add(frame);
    }

    /** Whether the member has an open, handshaken connection. */
    public boolean isConnected(String memberId) {
        for (Connection connection : connections.values())
            if (connection.handshaken && !connection.closed && connection.memberId.equals(memberId))
                return true;
        return false;
    }

    void closeAll() {
        for (Connection connection : connections.values()) {
            connection.closed = true;
            connection.outgoing.add("");
        }
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String method = exchange.getRequestMethod();
        byte[] body = StandInServer.readAll(exchange.getRequestBody());
        if (path.endsWith("/negotiate")) {
            negotiate(exchange, parameter(query, "access_token"));
            return;
        }
        Connection connection = connections.get(String.valueOf(parameter(query, "id")));
        if (connection == null) {
            StandInServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        switch (method) {
            case "GET":
                poll(exchange, connection, !connection.polled);
                connection.polled = true;
                break;
            case "POST":
                receive(connection, new String(body, StandardCharsets.UTF_8));
                StandInServer.send(exchange, 200, "text/plain", new byte[0]);
                break;
            case "DELETE":
                connection.closed = true;
                connection.outgoing.add("");
                connections.values().remove(connection);
                StandInServer.send(exchange, 202, "text/plain", new byte[0]);
                break;
            default:
                StandInServer.send(exchange, 405, "text/plain", new byte[0]);
        }
    }

    private void negotiate(HttpExchange exchange, String accessToken) throws IOException {
        Store.Member member;
        synchronized (server.store) {
            member = accessToken == null ? null : server.store.tokens.memberOfAccessToken(accessToken);
        }
        if (member == null) {
            StandInServer.send(exchange, 401, "text/plain", new byte[0]);
            return;
        }
        String token = UUID.randomUUID().toString();
        connections.put(token, new Connection(member.memberId));
        JsonObject answer = new JsonObject();
        answer.addProperty("negotiateVersion", 1);
        answer.addProperty("connectionId", UUID.randomUUID().toString());
        answer.addProperty("connectionToken", token);
        JsonArray transports = new JsonArray();
        JsonObject longPolling = new JsonObject();
        longPolling.addProperty("transport", "LongPolling");
        JsonArray formats = new JsonArray();
        formats.add("Text");
        longPolling.add("transferFormats", formats);
        transports.add(longPolling);
        answer.add("availableTransports", transports);
        StandInServer.send(exchange, 200, "application/json", StandInServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The client's first poll is answered at once; later ones wait for frames or send a ping.
     * (Every poll of the client carries a "_" parameter, so only the connection tells the first.)
     */
    private void poll(HttpExchange exchange, Connection connection, boolean first) throws IOException {
        if (first) {
            StandInServer.send(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        StringBuilder frames = new StringBuilder();
        try {
            String frame = connection.outgoing.poll(POLL_MILLIS, TimeUnit.MILLISECONDS);
            if (frame != null)
                frames.append(frame);
            for (String more; (more = connection.outgoing.poll()) != null; )
                frames.append(more);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (connection.closed) {
            StandInServer.send(exchange, 204, "text/plain", new byte[0]);
            return;
        }
        if (frames.length() == 0)
            frames.append("{\"type\":6}").append(SEPARATOR);
        StandInServer.send(exchange, 200, "text/plain", frames.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The handshake is answered with an empty object; pings and close messages need nothing. */
    private void receive(Connection connection, String text) {
        for (String message : text.split(String.valueOf(SEPARATOR))) {
            if (message.isEmpty())
                continue;
            // Any handshake naming a protocol is accepted with an empty object here, whatever
            // protocol or version it asks for, whereas an ASP.NET Core SignalR server answers an
            // unsupported protocol with an error. Other messages, hub invocations included, are
            // dropped here without the completion or error a SignalR hub sends back.
            if (!connection.handshaken && message.contains("\"protocol\"")) {
                connection.handshaken = true;
                connection.outgoing.add("{}" + SEPARATOR);
            } else if (message.contains("\"type\":7")) {
                connection.closed = true;
                connection.outgoing.add("");
            }
        }
    }

    private static String parameter(String query, String name) {
        if (query == null)
            return null;
        for (String pair : query.split("&"))
            if (pair.startsWith(name + "="))
                return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        return null;
    }
}
