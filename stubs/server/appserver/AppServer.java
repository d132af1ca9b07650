// Stand-in for the app's server (the real one can't be had): a small HTTP server on 127.0.0.1 that
// answers the app's relative API paths from in-memory data seeded by stubs/server/data.json.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The app server stand-in. Each area class registers its relative paths ("liveDetail") with
 * {@link #route}; a handler gets a {@link Req} (query and form params merged, session user from
 * cookie {@code sid}) and returns the payload of {@code {"code":0,"msg":"ok","data":...}}, or throws
 * {@link Fail} for {@code {"code":n,"msg":"..."}}; a byte[] payload is the whole answer as it is
 * (files, payment notifications). A path "dir/*" serves every "dir/name" without its own route.
 * Unknown paths answer HTTP 404; {@code img/*} answers a tiny PNG, {@code page/*} the page that
 * {@link #page} builds, or HTTP 404 when no data item links to it.
 * <p>
 * All state lives in {@link #data()} (handlers mutate it and may add top-level keys), so
 * {@link #reset()} puts everything back. In data.json, {@code {base}} becomes the base URL,
 * {@code {d+N}} the date N days from today (yyyy-MM-dd) and {@code {w+N}} its weekday (周一..周日),
 * resolved at each load.
 */
public class AppServer {

    /** One endpoint: returns the payload (null = no data) or throws {@link Fail}. */
    public interface Route {
        Object handle(Req r);
    }

    /** A failure answer {"code":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params and the session user. */
    public static class Req {
        private final AppServer server;
        private final String path;
        private final Map<String, String> params;
        private String userId;
        private String newSid;

        Req(AppServer server, String path, Map<String, String> params, String userId) {
            this.server = server;
            this.path = path;
            this.params = params;
            this.userId = userId;
        }

        /** The relative path asked for, e.g. "doc/l1.ppt". */
        public String path() {
            return path;
        }

        /** A query or form param, or null when absent. */
        public String param(String name) {
            return params.get(name);
        }

        /** An int param, or def when absent or empty. */
        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** The session user's id, or null when nobody is logged in. */
        public String userId() {
            return userId;
        }

        /** The session user's id; fails with 401 "请先登录" when nobody is logged in. */
        public String needUser() {
            if (userId == null) {
                throw new Fail(401, "请先登录");
            }
            return userId;
        }

        /** Opens a session for userId: the response sets cookie sid=token. Returns the token. */
        public String login(String userId) {
            newSid = UUID.randomUUID().toString().replace("-", "");
            server.sessions.put(newSid, userId);
            this.userId = userId;
            return newSid;
        }
    }

    static final String DATA_FILE = "stubs/server/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final Pattern TOKEN = Pattern.compile("\\{(base|([dw])([+-]\\d+))\\}");

    private final HttpServer http;
    private final String dataFile;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private JsonObject data;

    /** Starts on port of 127.0.0.1 (0 = a free port) with the seed data of stubs/server/data.json. */
    public static AppServer start(int port) {
        return start(port, DATA_FILE);
    }

    public static AppServer start(int port, String dataFile) {
        try {
            AppServer s = new AppServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), dataFile);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private AppServer(HttpServer http, String dataFile) {
        this.http = http;
        this.dataFile = dataFile;
        http.createContext("/", this::serve);
        reset();
        CommonRoutes.register(this);
        UserRoutes.register(this);
        TeacherRoutes.register(this);
        RecordingRoutes.register(this);
        LiveRoutes.register(this);
        OrderRoutes.register(this);
        ClassroomRoutes.register(this);
        MessageRoutes.register(this);
        LessonListRoutes.register(this);
        HomeRoutes.register(this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Reloads the seed data and drops all sessions. */
    public synchronized void reset() {
        data = load();
        sessions.clear();
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint at a relative path, e.g. "liveDetail". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The in-memory data: the top-level keys of data.json. */
    public JsonObject data() {
        return data;
    }

    /** The object with "id" equal to id in the top-level array named list, or null. */
    public JsonObject find(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * One page of all by params pageNumber (1-based, default 1) and pageSize (absent = everything
     * on one page): {"pageNumber","totalPage","dataList"}, always a page.
     */
    public static JsonObject page(JsonArray all, Req r) {
        int number = Math.max(1, r.intParam("pageNumber", 1));
        int size = r.intParam("pageSize", 0);
        if (size <= 0) {
            size = Math.max(1, all.size());
        }
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < all.size() && i < number * size; i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNumber", number);
        page.addProperty("totalPage", Math.max(1, (all.size() + size - 1) / size));
        page.add("dataList", list);
        return page;
    }

    /** The objects of list sorted by "createtime", newest first. */
    public static JsonArray newestFirst(JsonArray list) {
        List<JsonElement> sorted = new ArrayList<>();
        list.forEach(sorted::add);
        sorted.sort((a, b) -> b.getAsJsonObject().get("createtime").getAsString()
                .compareTo(a.getAsJsonObject().get("createtime").getAsString()));
        JsonArray result = new JsonArray();
        sorted.forEach(result::add);
        return result;
    }

    private JsonObject load() {
        try {
            Matcher m = TOKEN.matcher(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8));
            StringBuffer text = new StringBuffer();
            while (m.find()) {
                String value = baseUrl();
                if (m.group(2) != null) {
                    LocalDate day = LocalDate.now().plusDays(Integer.parseInt(m.group(3)));
                    value = m.group(2).equals("d") ? day.toString() : WEEK[day.getDayOfWeek().getValue() - 1];
                }
                m.appendReplacement(text, Matcher.quoteReplacement(value));
            }
            m.appendTail(text);
            return GSON.fromJson(text.toString(), JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String sid = null;
        try {
            Route route = routes.containsKey(path) ? routes.get(path) : routes.get(path.replaceFirst("[^/]*$", "*"));
            byte[] page = path.startsWith("page/") ? page(path) : null;
            if (path.startsWith("img/")) {
                type = "image/png";
                body = png(path);
            } else if (page != null) {
                type = "text/html; charset=utf-8";
                body = page;
            } else if (route == null) {
                status = 404;
                type = "text/plain; charset=utf-8";
                body = ("no such path: " + path).getBytes(UTF_8);
            } else {
                Map<String, String> params = new HashMap<>();
                parse(ex.getRequestURI().getRawQuery(), params);
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), params);
                }
                JsonObject answer = new JsonObject();
                byte[] raw = null;
                synchronized (this) {
                    Req r = new Req(this, path, params, sessions.get(cookie(ex, "sid")));
                    try {
                        Object payload = route.handle(r);
                        if (payload instanceof byte[]) {
                            raw = (byte[]) payload;
                            type = "application/octet-stream";
                        }
                        answer.addProperty("code", 0);
                        answer.addProperty("msg", "ok");
                        if (payload != null && raw == null) {
                            answer.add("data", GSON.toJsonTree(payload));
                        }
                    } catch (Fail f) {
                        answer.addProperty("code", f.code);
                        answer.addProperty("msg", f.getMessage());
                    }
                    sid = r.newSid;
                }
                body = raw != null ? raw : GSON.toJson(answer).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e).getBytes(UTF_8);
        }
        if (sid != null) {
            ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Adds the pairs of a url-encoded string (query or form body) to params. */
    private static void parse(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    /**
     * The page at path of the data item whose "url" or "contentUrl" it is (one with a text first):
     * its title (or name) and content (or intro) as the data holds them; null when none links to it.
     */
    private synchronized byte[] page(String path) {
        String url = baseUrl() + path;
        JsonObject item = null;
        for (Map.Entry<String, JsonElement> list : data.entrySet()) {
            if (list.getValue().isJsonArray()) {
                for (JsonElement e : list.getValue().getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    if ((url.equals(text(o, "url")) || url.equals(text(o, "contentUrl")))
                            && (item == null || text(item, "content", "intro").isEmpty())) {
                        item = o;
                    }
                }
            }
        }
        if (item == null) {
            return null;
        }
        String title = text(item, "title", "name");
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + text(item, "content", "intro") + "</body></html>").getBytes(UTF_8);
    }

    /** The string of o's first key of keys that it has, or "". */
    private static String text(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key)) {
                return o.get(key).getAsString();
            }
        }
        return "";
    }

    /** A 32x32 PNG of one colour taken from the name, so different images look different. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, name.hashCode() & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Args: port (default 8080), data file (default stubs/server/data.json, from the project dir). */
    public static void main(String[] args) {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("app server stand-in at " + s.baseUrl());
    }
}
