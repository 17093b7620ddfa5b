// Stand-in for the app's socket.io server (netty-socketio, Engine.IO v4 for socket.io-client 2.x):
// rooms from the connection query (businessId, userNameId, user_id, orderNumber); answers the events
// the app emits (chat, order_help, createOrder, order status relays) and emits the order status,
// new order and count events when BackendStub's state changes.
package com.alvarix.stubs;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.alvarix.stubs.BackendStub.num;
import static com.alvarix.stubs.BackendStub.str;

public final class SocketStub {
    public static final String ORDER_STATUS = "tiffintom_order_change_status";
    public static final String ORDER_SHOW = "tiffintom_order_show";

    private static SocketIOServer server;
    private static int port;

    private SocketStub() {}

    static synchronized void start(int wanted) throws Exception {
        if (server != null) return;
        port = wanted;
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(SocketStub::join);
        server.addEventListener("chat", Object.class, (client, data, ack) -> message(client, "chat", data));
        server.addEventListener("order_help", Object.class, (client, data, ack) -> message(client, "order_help", data));
        server.addEventListener("createOrder", Object.class, (client, data, ack) -> {
            JsonObject order;
            synchronized (BackendStub.class) {
                order = Api.saveDineOrder(parse(data), userId(client));
            }
            send(plain(order), "createOrder", rooms(client, "business:"));
        });
        for (String relay : List.of(ORDER_STATUS, ORDER_SHOW)) {
            server.addEventListener(relay, Object.class, (client, data, ack) -> send(plain(parse(data)), relay, rooms(client, "business:")));
        }
        server.start();
    }

    static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** The URL the app's sockets connect to (the business socket_url the backend hands out). */
    public static String url() {
        return "http://127.0.0.1:" + port;
    }

    public static int port() {
        return port;
    }

    private static void join(SocketIOClient client) {
        Map<String, List<String>> q = client.getHandshakeData().getUrlParams();
        first(q, "businessId").ifPresent(v -> client.joinRoom("business:" + v));
        first(q, "user_id").ifPresent(v -> client.joinRoom("user:" + v));
        first(q, "orderNumber").ifPresent(v -> client.joinRoom("order:" + v));
        first(q, "userNameId").ifPresent(v -> client.joinRoom("user:" + v.split(",")[0]));
    }

    /** The signed-in user the connection named (userNameId or user_id), or null. */
    private static Integer userId(SocketIOClient client) {
        for (String r : client.getAllRooms()) {
            if (r.startsWith("user:") && r.substring(5).matches("\\d+")) return Integer.valueOf(r.substring(5));
        }
        return null;
    }

    private static java.util.Optional<String> first(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() || v.get(0).isEmpty() || v.get(0).equals("null") ? java.util.Optional.empty() : java.util.Optional.of(v.get(0));
    }

    private static List<String> rooms(SocketIOClient client, String prefix) {
        List<String> out = new ArrayList<>();
        for (String r : client.getAllRooms()) if (r.startsWith(prefix)) out.add(r);
        return out;
    }

    /** A chat message sent over the socket: kept with the backend's messages and sent to its rooms. */
    private static void message(SocketIOClient client, String event, Object data) {
        JsonObject m = parse(data);
        // The app chat sends user_id, the order chat customer_id: keep both.
        if (str(m, "customer_id").isEmpty()) m.addProperty("customer_id", str(m, "user_id"));
        if (str(m, "user_id").isEmpty()) m.addProperty("user_id", str(m, "customer_id"));
        synchronized (BackendStub.class) {
            if (!m.has("created")) m.addProperty("created", BackendStub.now());
            BackendStub.insert("messages", m);
        }
        List<String> to = new ArrayList<>(List.of("user:" + str(m, "customer_id")));
        if (num(m, "order_id") != 0) to.add("order:" + num(m, "order_id"));
        to.addAll(rooms(client, "order:"));
        send(plain(m), event, to);
    }

    static void chat(String event, JsonObject m) {
        List<String> to = new ArrayList<>(List.of("user:" + str(m, "customer_id")));
        if (num(m, "order_id") != 0) to.add("order:" + num(m, "order_id"));
        send(plain(m), event, to);
    }

    /** The backend moved an order: its customer and its restaurant hear the new status. */
    static void orderStatusChanged(JsonObject order) {
        send(plain(order), ORDER_STATUS, orderRooms(order));
        counts(num(order, "restaurant_id"));
    }

    static void orderCreated(JsonObject order) {
        JsonObject n = order.deepCopy();
        n.addProperty("booking_create", false);
        send(plain(n), "onlineOrderCreate", List.of(businessRoom(num(order, "restaurant_id"))));
        counts(num(order, "restaurant_id"));
    }

    static void bookingCreated(JsonObject booking) {
        JsonObject n = booking.deepCopy();
        n.addProperty("booking_create", true);
        send(plain(n), "onlineOrderCreate", List.of(businessRoom(num(booking, "restaurant_id"))));
        counts(num(booking, "restaurant_id"));
    }

    static void dineInOrder(JsonObject order) {
        send(plain(order), "createOrder", List.of("business:" + num(order, "business_id")));
    }

    private static List<String> orderRooms(JsonObject order) {
        return List.of("user:" + num(order, "customer_id"), "order:" + str(order, "order_number"),
                "order:" + num(order, "id"), businessRoom(num(order, "restaurant_id")));
    }

    private static String businessRoom(int restaurantId) {
        return "business:" + num(BackendStub.restaurantRow(restaurantId).getAsJsonObject("business"), "id");
    }

    /** pending_count for a restaurant's room, counted from the backend's state. */
    private static void counts(int restaurantId) {
        Map<String, Object> c = new LinkedHashMap<>();
        synchronized (BackendStub.class) {
            c.put("pending_orders", BackendStub.where("orders", o -> num(o, "restaurant_id") == restaurantId && str(o, "status").equals("Pending")).size());
            c.put("delay_orders", 0);
            c.put("pending_bookings", BackendStub.where("bookings", b -> num(b, "restaurant_id") == restaurantId
                    && List.of("Pending", "Waiting").contains(str(b, "status"))).size());
            c.put("new_reviews", BackendStub.where("reviews", v -> num(v, "restaurant_id") == restaurantId).size());
            c.put("unread_chat", BackendStub.where("messages", m -> num(m, "restaurant_id") == restaurantId && num(m, "admin") == 0).size());
        }
        send(c, "pending_count", List.of(businessRoom(restaurantId)));
    }

    /** Sends once to each client in any of the rooms. */
    private static void send(Object payload, String event, List<String> rooms) {
        SocketIOServer s = server;
        if (s == null) return;
        for (SocketIOClient client : s.getAllClients()) {
            for (String room : rooms) {
                if (client.getAllRooms().contains(room)) {
                    client.sendEvent(event, payload);
                    break;
                }
            }
        }
    }

    private static JsonObject parse(Object data) {
        String text = data instanceof String ? (String) data : BackendStub.GSON.toJson(data);
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Gson tree to plain maps and lists, keeping whole numbers whole, for netty-socketio's Jackson. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        var p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }
}
