// Stand-in plumbing for BackendStub (the app's backend stand-in): request parsing (query, form,
// multipart, JSON body), routing by verb and path template, and the error answer the app reads.
package com.alvarix.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {}

    /** An answer other than 200: the body is {"code": code, "message": message}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError error(int code, String message) {
        return new ApiError(code, message);
    }

    interface Handler {
        Object handle(Req r);
    }

    /** One file part of a multipart request. */
    record Part(String name, String filename, String contentType, byte[] bytes) {}

    static final class Route {
        final String verb, template;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String verb, String template, Handler handler) {
            this.verb = verb;
            this.template = template;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder sb = new StringBuilder();
            int last = 0;
            while (m.find()) {
                sb.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            sb.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(sb.toString());
        }
    }

    /** A parsed request: every text value (path, query, form, multipart) in one map. */
    static final class Req {
        final String verb, path;
        final HttpExchange exchange;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, List<Part>> files = new LinkedHashMap<>();
        JsonElement body;
        Integer uid;
        /** A token this call signs in with, sent back in the x-token header of this answer only. */
        String token;

        Req(HttpExchange exchange) {
            this.exchange = exchange;
            this.verb = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
        }

        String s(String key) {
            String v = p.get(key);
            return v == null || v.equals("null") ? "" : v;
        }

        /** A value the call can't do without; missing gives 422 with the field's name. */
        String need(String key) {
            String v = s(key);
            if (v.isBlank()) throw error(422, "The " + key.replace('_', ' ') + " field is required.");
            return v;
        }

        int i(String key) {
            String v = s(key).trim();
            try {
                return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw error(422, "The " + key.replace('_', ' ') + " must be a number.");
            }
        }

        double d(String key) {
            String v = s(key).trim();
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw error(422, "The " + key.replace('_', ' ') + " must be a number.");
            }
        }

        JsonObject json() {
            if (body == null || !body.isJsonObject()) throw error(422, "A JSON body is required.");
            return body.getAsJsonObject();
        }
    }

    static void parseInto(Req r, byte[] raw) {
        String query = r.exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r.p);
        String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || raw.length == 0) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), r.p);
        } else if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) parseMultipart(raw, m.group(1), r);
        } else if (lower.contains("json")) {
            r.body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (r.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) r.p.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }

    private static void parseForm(String s, Map<String, String> out) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
    }

    /** Splits a multipart body on its boundary; bytes are kept as they are (ISO-8859-1 round trip). */
    private static void parseMultipart(byte[] raw, String boundary, Req r) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Map<String, String> headers = new HashMap<>();
            for (String line : head.split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0) headers.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
            }
            String disposition = headers.getOrDefault("content-disposition", "");
            String name = attr(disposition, "name");
            if (name == null) continue;
            String filename = attr(disposition, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename == null) {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else if (!filename.isEmpty() || bytes.length > 0) {
                r.files.computeIfAbsent(name, k -> new ArrayList<>())
                        .add(new Part(name, filename, headers.get("content-type"), bytes));
            }
        }
    }

    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }
}
