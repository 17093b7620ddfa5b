// Stand-in for the app's backend server, which can't be had: serves every path that
// com.alvarix.network.ApiService declares, on 127.0.0.1, from the data file stubs/data.json, and
// keeps accounts, orders, bookings and the rest in memory. Card and Stripe payments answer unpaid.
package com.alvarix.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static com.alvarix.stubs.Http.error;

public final class BackendStub {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The order statuses an order moves through, in order. */
    public static final List<String> ORDER_FLOW = List.of("Pending", "Accepted", "Driver Accepted", "Collected", "Delivered");

    private static HttpServer server;
    private static final List<Http.Route> routes = new ArrayList<>();
    static JsonObject data;

    // In-memory state: each table maps an id to its row.
    private static final Map<String, Map<Integer, JsonObject>> tables = new HashMap<>();
    static final Map<Integer, String> passwords = new HashMap<>();
    static final Map<String, Integer> tokens = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    static final Map<Integer, JsonArray> carts = new HashMap<>();
    static int nextId = 1000;

    private BackendStub() {}

    // ---------------------------------------------------------------- start, stop, test hooks

    /** Starts the backend and its socket.io stand-in; port 0 takes a free port. Returns the bound port. */
    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        try {
            reset();
            SocketStub.start(0);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", BackendStub::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server.getAddress().getPort();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        SocketStub.stop();
    }

    /** Base URL of the running backend, e.g. http://127.0.0.1:PORT/ */
    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Test hook: the last one-time code sent to this phone number, email or user id (null if none). */
    public static synchronized String lastCode(String phoneEmailOrUserId) {
        return codes.get(phoneEmailOrUserId);
    }

    /** Test hook: moves an order to the given status, as the restaurant would, and tells the socket. */
    public static synchronized JsonObject setOrderStatus(int orderId, String status) {
        JsonObject order = table("orders").get(orderId);
        if (order == null) throw error(404, "Order not found");
        order.addProperty("status", status);
        order.addProperty("modified", zulu(now()));
        if (status.equals("Delivered")) earnPoints(order);
        notice(order.get("customer_id").getAsInt(), "Order #" + order.get("order_number").getAsString(), "Your order is " + status);
        SocketStub.orderStatusChanged(orderView(order));
        return order;
    }

    /** Test hook: the rows of one in-memory table (users, orders, bookings, partners, feedback, ...). */
    public static synchronized List<JsonObject> rows(String table) {
        return new ArrayList<>(table(table).values());
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/ , socket.io on " + SocketStub.url());
        Thread.currentThread().join();
    }

    static synchronized void reset() {
        data = JsonParser.parseReader(new InputStreamReader(
                BackendStub.class.getResourceAsStream("/stubs/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        tables.clear();
        passwords.clear();
        tokens.clear();
        codes.clear();
        favourites.clear();
        carts.clear();
        nextId = 1000;
        if (routes.isEmpty()) Api.register();
    }

    // ---------------------------------------------------------------- dispatch

    /** Adds a route; fixed paths go before templated ones, so orders/recent is not orders/{id}. */
    static void route(String verb, String template, Http.Handler h) {
        Http.Route r = new Http.Route(verb, template, h);
        if (r.names.isEmpty()) routes.add(0, r); else routes.add(r);
    }

    private static void serve(HttpExchange ex) {
        try (ex) {
            Http.Req r = new Http.Req(ex);
            try {
                Http.parseInto(r, ex.getRequestBody().readAllBytes());
                Http.Route hit = null;
                boolean pathKnown = false;
                for (Http.Route route : routes) {
                    var m = route.pattern.matcher(r.path);
                    if (!m.matches()) continue;
                    pathKnown = true;
                    if (!route.verb.equals(r.verb)) continue;
                    for (int i = 0; i < route.names.size(); i++) {
                        r.p.put(route.names.get(i), java.net.URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                    }
                    hit = route;
                    break;
                }
                if (hit == null) throw error(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
                Object out;
                synchronized (BackendStub.class) {
                    r.uid = tokenUser(ex);
                    out = hit.handler.handle(r);
                }
                if (r.token != null) ex.getResponseHeaders().set("x-token", r.token);
                Http.send(ex, 200, out instanceof JsonElement ? out.toString() : GSON.toJson(out));
            } catch (Http.ApiError e) {
                JsonObject body = new JsonObject();
                body.addProperty("code", e.code);
                body.addProperty("message", e.getMessage());
                Http.send(ex, e.code, body.toString());
            } catch (RuntimeException e) {
                e.printStackTrace();
                Http.send(ex, 500, "{\"code\":500,\"message\":\"" + String.valueOf(e).replace("\"", "'") + "\"}");
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    /** The user a request's token names; an unknown or stale token answers 401. No token: null. */
    private static Integer tokenUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null ? auth.replaceFirst("(?i)^bearer\\s*", "").trim() : ex.getRequestHeaders().getFirst("x-token");
        if (token == null || token.isEmpty() || token.equals("null")) return null;
        Integer uid = tokens.get(token);
        if (uid == null || !table("users").containsKey(uid)) throw error(401, "Unauthenticated. Please sign in again.");
        return uid;
    }

    // ---------------------------------------------------------------- state helpers

    static Map<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    static JsonObject insert(String name, JsonObject row) {
        int id = ++nextId;
        row.addProperty("id", id);
        if (!row.has("created")) row.addProperty("created", now());
        table(name).put(id, row);
        return row;
    }

    static JsonObject find(String name, int id, String what) {
        JsonObject row = table(name).get(id);
        if (row == null) throw error(404, what + " not found");
        return row;
    }

    static List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name).values()) if (test.test(row)) out.add(row);
        return out;
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /** A stored time stamp in the ISO form with microseconds and Z that the app reads order, booking, wallet and referral dates in. */
    static String zulu(String stamp) {
        return LocalDateTime.parse(stamp, STAMP).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"));
    }

    /** A date the app sends, in any of the forms it formats dates in (2025-01-31, 31-01-2025, 31/01/2025, 31 Jan 2025). */
    static LocalDate date(String text) {
        String t = text.trim();
        for (String f : List.of("yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd", "dd MMM yyyy", "d MMM yyyy", "EEE, dd MMM yyyy", "dd-MMM-yyyy")) {
            try {
                return LocalDate.parse(t.length() > 10 && f.length() == 10 ? t.substring(0, 10) : t,
                        new java.time.format.DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(f).toFormatter(java.util.Locale.ENGLISH));
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        throw Http.error(422, "The date " + text + " is not a valid date.");
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A page in the form the app's list responses read: current_page, last_page, data. */
    static JsonObject page(List<JsonObject> rows, int perPage, int page) {
        int per = perPage > 0 ? perPage : Math.max(rows.size(), 1);
        int pg = Math.max(page, 1);
        int last = Math.max(1, (rows.size() + per - 1) / per);
        JsonObject out = new JsonObject();
        out.addProperty("current_page", pg);
        out.addProperty("last_page", last);
        out.addProperty("per_page", per);
        out.addProperty("total", rows.size());
        out.add("data", array(rows.subList(Math.min((pg - 1) * per, rows.size()), Math.min(pg * per, rows.size()))));
        return out;
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", text);
        return o;
    }

    // ---------------------------------------------------------------- users and tokens

    static JsonObject user(Http.Req r) {
        if (r.uid == null) throw error(401, "Unauthenticated. Please sign in again.");
        return table("users").get(r.uid);
    }

    /** The request's user by token, or else by the id the call names (customer_id and the like). */
    static JsonObject user(Http.Req r, String idKey) {
        if (r.uid != null) return table("users").get(r.uid);
        int id = r.i(idKey);
        if (id == 0) throw error(401, "Unauthenticated. Please sign in again.");
        return find("users", id, "User");
    }

    static JsonObject userView(JsonObject u) {
        JsonObject v = copy(u);
        v.addProperty("user_id", num(u, "id"));
        v.addProperty("mobile", str(u, "phone_number"));
        v.addProperty("phone", str(u, "phone_number"));
        return v;
    }

    /** Signs the user in: a new token in the x-token header and the token field. */
    static JsonObject signIn(Http.Req r, JsonObject u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, num(u, "id"));
        r.token = token;
        JsonObject v = userView(u);
        v.addProperty("token", token);
        return v;
    }

    static JsonObject userBy(String login) {
        String l = login.trim().toLowerCase();
        for (JsonObject u : table("users").values()) {
            if (l.equals(str(u, "username").toLowerCase()) || l.equals(str(u, "email").toLowerCase())
                    || digits(l).length() > 5 && digits(l).equals(digits(str(u, "phone_number")))) return u;
        }
        return null;
    }

    static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    static JsonObject newUser(String first, String last, String email, String phone, String password) {
        if (!email.isEmpty() && userBy(email) != null) throw error(422, "The email has already been taken.");
        if (!phone.isEmpty() && userBy(phone) != null) throw error(422, "The phone number has already been taken.");
        JsonObject u = new JsonObject();
        u.addProperty("first_name", first);
        u.addProperty("last_name", last);
        u.addProperty("username", email);
        u.addProperty("email", email);
        u.addProperty("phone_number", phone);
        u.addProperty("phone_verify", "false");
        u.addProperty("email_verify", "false");
        u.addProperty("deleted_status", "N");
        u.addProperty("first_user", "Yes");
        u.addProperty("wallet_amount", 0.0);
        u.addProperty("total_earn_point", 0);
        u.addProperty("image_url", "");
        u.addProperty("referral_code", "REF" + Integer.toString(nextId + 1, 36).toUpperCase());
        for (String k : List.of("order_place", "order_accept", "order_reject", "order_delivered", "book_table", "book_status", "important_update")) {
            u.addProperty(k, "1");
        }
        insert("users", u);
        if (password != null) passwords.put(num(u, "id"), password);
        return u;
    }

    /** Makes a new one-time code for the user, kept under its id, phone and email. */
    static String sendCode(JsonObject u) {
        String c = code();
        codes.put(str(u, "id"), c);
        if (!str(u, "phone_number").isEmpty()) codes.put(str(u, "phone_number"), c);
        if (!str(u, "email").isEmpty()) codes.put(str(u, "email"), c);
        return c;
    }

    static void checkCode(JsonObject u, String given) {
        String c = codes.get(str(u, "id"));
        if (c == null || !c.equals(given.trim())) throw error(422, "The code you entered is incorrect.");
        codes.values().removeIf(c::equals);
    }

    static void notice(int userId, String title, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("customer_id", userId);
        n.addProperty("user_id", userId);
        n.addProperty("title", title);
        n.addProperty("content", text);
        n.addProperty("status", false); // read yet (NotificationModel.status)
        // The notification list reads its dates as UTC instants with microseconds (formatTimestampZulu).
        n.addProperty("created", java.time.Instant.now().atOffset(java.time.ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")));
        insert("notifications", n);
    }

    static void earnPoints(JsonObject order) {
        JsonObject u = table("users").get(num(order, "customer_id"));
        if (u == null || order.has("points_earned")) return;
        int points = (int) dbl(order, "order_grand_total");
        order.addProperty("points_earned", points);
        u.addProperty("total_earn_point", num(u, "total_earn_point") + points);
    }

    // ---------------------------------------------------------------- catalogue

    static List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject dinein() {
        return data.getAsJsonObject("dinein");
    }

    static List<JsonObject> dineinList(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : dinein().getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject restaurantRow(int id) {
        for (JsonObject r : list("restaurants")) if (num(r, "id") == id) return r;
        throw error(404, "Restaurant not found");
    }

    /** A restaurant as the app reads it: favourite flag, rating, and the socket URL on its business. */
    static JsonObject restaurantView(int id, Integer customerId) {
        JsonObject r = copy(restaurantRow(id));
        r.addProperty("is_favourite", customerId != null && favourites.getOrDefault(customerId, Set.of()).contains(id) ? 1 : 0);
        List<JsonObject> reviews = where("reviews", v -> num(v, "restaurant_id") == id);
        double sum = 0;
        for (JsonObject v : reviews) sum += dbl(v, "rating");
        r.addProperty("average_rating", reviews.isEmpty() ? 0 : money(sum / reviews.size()));
        r.addProperty("totalRating", reviews.size());
        r.addProperty("total_reviews", String.valueOf(reviews.size()));
        r.addProperty("currentStatus", str(r, "restaurant_status"));
        r.getAsJsonObject("business").addProperty("socket_url", SocketStub.url());
        return r;
    }

    /** Distance in miles between two points, used for deliverable addresses. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The address with delivery_status and deliveryCharge for this restaurant. */
    static JsonObject addressFor(JsonObject address, int restaurantId) {
        JsonObject a = copy(address);
        if (restaurantId == 0) return a;
        JsonObject rest = restaurantRow(restaurantId);
        double d = miles(dbl(rest, "sourcelatitude"), dbl(rest, "sourcelongitude"), dbl(a, "latitude"), dbl(a, "longitude"));
        boolean ok = "Yes".equals(str(rest, "restaurant_delivery")) && d <= dbl(rest, "delivery_distance");
        a.addProperty("delivery_status", ok ? "delivery_available" : "delivery_not_available");
        a.addProperty("deliverable", ok);
        a.addProperty("deliveryCharge", ok ? dbl(rest, "delivery_charge") : 0);
        a.addProperty("delivery_charge", ok ? dbl(rest, "delivery_charge") : 0);
        a.addProperty("distance", money(d));
        return a;
    }

    static JsonObject menuRow(int id) {
        for (JsonObject m : list("menus")) if (num(m, "id") == id) return m;
        throw error(404, "Menu item not found");
    }

    /** Time slots from now (or opening) to closing, every step minutes, for the given date. */
    static JsonArray slots(String date) {
        JsonObject cfg = data.getAsJsonObject("time_slots");
        LocalTime open = LocalTime.parse(str(cfg, "open")), close = LocalTime.parse(str(cfg, "close"));
        LocalDate day = date.isBlank() ? LocalDate.now() : date(date);
        LocalTime t = open;
        if (day.equals(LocalDate.now()) && LocalTime.now().isAfter(open)) {
            LocalTime n = LocalTime.now().plusMinutes(30);
            t = n.isBefore(LocalTime.now()) ? close : n.withMinute(n.getMinute() < 30 ? 30 : 0).plusHours(n.getMinute() < 30 ? 0 : 1).withSecond(0).withNano(0);
        }
        JsonArray out = new JsonArray();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("hh:mm a");
        for (; !t.isAfter(close) && !t.isBefore(open); t = t.plusMinutes(num(cfg, "step_minutes"))) {
            out.add(t.format(f));
            if (t.plusMinutes(num(cfg, "step_minutes")).isBefore(t)) break;
        }
        return out;
    }

    // ---------------------------------------------------------------- orders

    /** An order with its restaurant, as the order screens and the socket payload read it. */
    static JsonObject orderView(JsonObject order) {
        JsonObject o = copy(order);
        JsonObject rest = copy(restaurantRow(num(order, "restaurant_id")));
        rest.remove("payment_methods");
        rest.getAsJsonObject("business").addProperty("socket_url", SocketStub.url());
        o.add("restaurant", rest);
        // Each line carries its restaurant, as the receipt, tracking and reorder read it there.
        for (JsonElement line : o.getAsJsonArray("cart_view")) line.getAsJsonObject().add("restaurant", rest);
        o.addProperty("order_id", num(order, "id"));
        List<JsonObject> reviews = where("reviews", v -> num(v, "order_id") == num(order, "id"));
        o.add("reviews", reviews.isEmpty() ? JsonNull.INSTANCE : reviews.get(0));
        o.add("reviewsArray", array(reviews));
        o.addProperty("rating", reviews.isEmpty() ? 0 : dbl(reviews.get(0), "rating"));
        return o;
    }

    static boolean active(JsonObject order) {
        String s = str(order, "status");
        return !s.equals("Delivered") && !s.equals("Failed") && !s.equals("Rejected") && !s.equals("Cancelled");
    }

    /** The lines of a basket sent as JSON, priced from the menu data (never from the client). */
    static JsonArray priceCart(String cartsJson, int restaurantId) {
        JsonArray lines = new JsonArray();
        if (cartsJson.isBlank()) return lines;
        JsonElement parsed = JsonParser.parseString(cartsJson);
        if (!parsed.isJsonArray()) throw error(422, "The carts field must be a list.");
        for (JsonElement e : parsed.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject in = e.getAsJsonObject();
            int menuId = num(in, "menu_id") != 0 ? num(in, "menu_id") : num(in, "id");
            JsonObject menu = menuRow(menuId);
            if (restaurantId != 0 && num(menu, "restaurant_id") != restaurantId) {
                throw error(422, str(menu, "menu_name") + " is not on this restaurant's menu.");
            }
            int qty = Math.max(1, num(in, "quantity"));
            double price = dbl(menu, "menu_price");
            String size = str(in, "menu_size");
            for (JsonElement v : menu.getAsJsonArray("menu_details")) {
                JsonObject variant = v.getAsJsonObject();
                if (!size.isEmpty() && size.equals(str(variant, "sub_name"))) price = dbl(variant, "orginal_price");
            }
            double addons = addonPrice(menu, str(in, "Addon_name"));
            JsonObject line = copy(in);
            line.addProperty("menu_id", menuId);
            line.addProperty("restaurant_id", num(menu, "restaurant_id"));
            line.addProperty("menu_name", str(menu, "menu_name"));
            line.addProperty("menu_price", price);
            line.addProperty("Menu_price", price);
            line.addProperty("Addon_price", addons);
            line.addProperty("quantity", qty);
            line.addProperty("total_price", money((price + addons) * qty));
            line.addProperty("Total", money((price + addons) * qty));
            line.addProperty("subaddons_name", str(in, "Addon_name"));
            lines.add(line);
        }
        return lines;
    }

    /** Sum of the named add-ons ("Olives, Mushrooms") of a menu item. */
    static double addonPrice(JsonObject menu, String names) {
        double sum = 0;
        if (names.isBlank()) return 0;
        Set<String> wanted = new LinkedHashSet<>();
        for (String n : names.split(",")) wanted.add(n.trim());
        for (JsonElement v : menu.getAsJsonArray("menu_details")) {
            for (JsonElement m : v.getAsJsonObject().getAsJsonArray("main_addons")) {
                for (JsonElement s : m.getAsJsonObject().getAsJsonArray("sub_addons")) {
                    JsonObject sub = s.getAsJsonObject();
                    if (wanted.remove(str(sub, "subaddons_name"))) sum += dbl(sub, "subaddons_price");
                }
            }
        }
        return sum;
    }

    static double subtotal(JsonArray lines) {
        double s = 0;
        for (JsonElement e : lines) s += dbl(e.getAsJsonObject(), "total_price");
        return money(s);
    }

    /** The offer of the restaurant that applies to this subtotal: {percentage, amount}, or null. */
    static double[] offerFor(int restaurantId, double subtotal) {
        for (JsonObject o : list("offers")) {
            if (num(o, "restaurant_id") == restaurantId && subtotal >= dbl(o, "normal_price")) {
                double pct = dbl(o, "normal_percentage");
                return new double[] {pct, money(subtotal * pct / 100)};
            }
        }
        return null;
    }

    /** The free products this subtotal earns from the restaurant's price offers live today for the order type: name and quantity. */
    static JsonArray freeProducts(int restaurantId, double subtotal, String orderType) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonObject o : list("price_offers")) {
            if (num(o, "restaurant_id") != restaurantId || !o.get("status").getAsBoolean() || subtotal < dbl(o, "purchase_price")) continue;
            if (today.isBefore(LocalDate.parse(str(o, "offer_from"))) || today.isAfter(LocalDate.parse(str(o, "offer_to")))) continue;
            if (orderType.equalsIgnoreCase("delivery") && !o.get("delivery_type").getAsBoolean()) continue;
            if (orderType.equalsIgnoreCase("pickup") && !o.get("pickup_type").getAsBoolean()) continue;
            JsonObject p = new JsonObject();
            p.addProperty("menu_id", num(o, "offer_id"));
            p.addProperty("menu_name", str(menuRow(num(o, "offer_id")), "menu_name"));
            p.addProperty("quantity", num(o, "offer_qty"));
            out.add(p);
        }
        return out;
    }

    /** A voucher by code for this restaurant and subtotal, or an error the app shows. */
    static JsonObject voucher(String code, int restaurantId, double subtotal, LocalDate today) {
        for (JsonObject v : list("vouchers")) {
            if (!str(v, "voucher_code").equalsIgnoreCase(code.trim())) continue;
            if (num(v, "restaurant_id") != 0 && num(v, "restaurant_id") != restaurantId) {
                throw error(422, "This voucher is not valid for this restaurant.");
            }
            if (today.isBefore(LocalDate.parse(str(v, "voucher_from"))) || today.isAfter(LocalDate.parse(str(v, "voucher_to")))) {
                throw error(422, "This voucher has expired.");
            }
            if (subtotal < dbl(v, "minimum_value")) {
                throw error(422, "Spend at least " + dbl(v, "minimum_value") + " to use this voucher.");
            }
            return v;
        }
        throw error(422, "Invalid voucher code.");
    }

    static double voucherDiscount(JsonObject v, double subtotal, double deliveryCharge) {
        return switch (str(v, "offer_mode")) {
            case "percentage" -> money(subtotal * dbl(v, "offer_value") / 100);
            case "free_delivery" -> deliveryCharge;
            default -> Math.min(subtotal, dbl(v, "offer_value"));
        };
    }
}
