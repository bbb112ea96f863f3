package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend API (the service behind BuildConfig.URL) and for the SMS gateway:
 * JSON over HTTP on 127.0.0.1, every route of RetrofitService, answers in the envelope
 * {success, data, errors, info}. State lives in memory; seed data (countries, stations, prices,
 * car marks, news, RSS, bonus rules, known customers) is read from stubs/data/api, found by the
 * property jalvetix.stubs.data or from the working directory. SMS codes are printed.
 * Start: java -cp CLASSPATH stubs.api.ApiServer [port]; app setting: -Djalvetix.api.url=URL
 */
public class ApiServer {

    public static final int DEFAULT_PORT = 8080;
    static final Gson GSON = new Gson();
    static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    interface Route {
        Object handle(Call call) throws Exception;
    }

    /**
     * A failed call: the HTTP status and the errors map of the envelope, with optional data.
     */
    static class ApiException extends RuntimeException {
        final int status;
        final JsonObject errors = new JsonObject();
        JsonElement data;

        ApiException(int status, String message, String description) {
            super(message);
            this.status = status;
            errors.add("message", list(message));
            if (description != null) {
                errors.add("description", list(description));
            }
        }
    }

    /**
     * A raw answer outside the envelope (RSS, images, the payment pages).
     */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Raw(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    static class Call {
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> vars = new HashMap<>();
        String contentType;
        byte[] raw;
        JsonObject body = new JsonObject();

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> qs(String name) {
            return query.containsKey(name) ? query.get(name) : new ArrayList<>();
        }

        String var(String name) {
            return vars.get(name);
        }

        String token() {
            return q("auth_token") != null ? q("auth_token") : str(body, "auth_token");
        }
    }

    final HttpServer http;
    final ExecutorService executor = Executors.newCachedThreadPool();
    final String base;
    final Path data;
    final Map<String, Route> routes = new LinkedHashMap<>();
    final Random random = new Random();
    Accounts accounts;
    Garage garage;
    Booking booking;
    Bonus bonus;
    long lastId = 1000;

    ApiServer(int port) throws IOException {
        data = dataDir();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        accounts = new Accounts(this);
        garage = new Garage(this);
        booking = new Booking(this);
        bonus = new Bonus(this);
        route("GET static/{file}", c -> picture(c.var("file")));
        http.start();
    }

    /**
     * Starts a server on the port (0: any free port).
     */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * The base URL for the setting jalvetix.api.url.
     */
    public String url() {
        return base;
    }

    /**
     * The last code (login or bonus program) sent to the phone (10 digits), as its owner would read it.
     */
    public synchronized String smsCode(String phone) {
        return accounts.lastSms.get(phone);
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("api server on " + server.base + "; app setting: -Djalvetix.api.url=" + server.base);
    }

    static Path dataDir() {
        String dir = System.getProperty("jalvetix.stubs.data");
        if (dir == null) {
            for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
                if (Files.isDirectory(p.resolve("stubs/data/api"))) {
                    return p.resolve("stubs/data/api");
                }
            }
            throw new IllegalStateException("stubs/data not found; set -Djalvetix.stubs.data");
        }
        return Paths.get(dir, "api");
    }

    void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    String text(String file) throws IOException {
        return new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8);
    }

    JsonElement json(String file) throws IOException {
        return JsonParser.parseString(text(file));
    }

    synchronized long nextId() {
        return ++lastId;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object result;
        int status = 200;
        try {
            Call call = new Call();
            Route route = match(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), call);
            parseQuery(exchange.getRequestURI().getRawQuery(), call.query);
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            call.raw = exchange.getRequestBody().readAllBytes();
            if (call.contentType != null && call.contentType.startsWith("application/json") && call.raw.length > 0) {
                call.body = JsonParser.parseString(new String(call.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (route == null) {
                throw new ApiException(404, "Метод не найден", null);
            }
            synchronized (this) {
                result = route.handle(call);
            }
        } catch (ApiException e) {
            status = e.status;
            result = envelope(false, e.data, e.errors);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = envelope(false, null, new ApiException(500, "Внутренняя ошибка сервера", null).errors);
        }
        Raw raw = result instanceof Raw ? (Raw) result : null;
        if (raw == null) {
            JsonObject answer = result instanceof JsonObject && ((JsonObject) result).has("success")
                    ? (JsonObject) result : envelope(true, GSON.toJsonTree(result), new JsonObject());
            raw = new Raw(status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), null);
        }
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        if (raw.location != null) {
            exchange.getResponseHeaders().set("Location", raw.location);
        }
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Route match(String method, String path, Call call) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ");
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || pattern.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (pattern[i].startsWith("{")) {
                    vars.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    same = pattern[i].equals(parts[i]);
                }
            }
            if (same) {
                call.vars.putAll(vars);
                return entry.getValue();
            }
        }
        return null;
    }

    private static void parseQuery(String query, Map<String, List<String>> into) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static JsonObject envelope(boolean success, JsonElement data, JsonObject errors) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        answer.add("errors", errors);
        return answer;
    }

    static ApiException fail(int status, String message) {
        return new ApiException(status, message, null);
    }

    static JsonArray list(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String required(String value, String field, String message) {
        if (value == null || value.trim().isEmpty()) {
            ApiException e = new ApiException(422, message, null);
            e.errors.remove("message");
            e.errors.add(field, list(message));
            throw e;
        }
        return value;
    }

    static String day(Date date) {
        synchronized (DAY) {
            return DAY.format(date);
        }
    }

    static String dateTime(Date date) {
        synchronized (DATE_TIME) {
            return DATE_TIME.format(date);
        }
    }

    static Date parseDateTime(String value) {
        try {
            synchronized (DATE_TIME) {
                return DATE_TIME.parse(value);
            }
        } catch (Exception e) {
            throw fail(422, "Неверная дата: " + value);
        }
    }

    /**
     * yyyy-MM-ddTHH:mm:ss as the app shows it: dd.MM.yyyy в HH:mm.
     */
    static String shown(String dateTime) {
        return dateTime.substring(8, 10) + "." + dateTime.substring(5, 7) + "." + dateTime.substring(0, 4) + " в " + dateTime.substring(11, 16);
    }

    static Date parseDay(String value) {
        try {
            synchronized (DAY) {
                return DAY.parse(value);
            }
        } catch (Exception e) {
            throw fail(422, "Неверная дата: " + value);
        }
    }

    /**
     * Stands in for the picture host: a plain image whose colour depends on the file name.
     */
    static Raw picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        graphics.fillRect(0, 0, 320, 200);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return new Raw(200, "image/jpeg", out.toByteArray(), null);
    }

    static Raw html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Raw(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), null);
    }
}
