// Stand-in for the app's backend (the Clientapi/... endpoints in com.app.url.URL): server, router, envelope and uploads.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    interface Api {
        Map<String, Object> call(Req q) throws Exception;
    }

    /** A refused request: isSuccess true with a non-zero code, or isSuccess false with 110 when a login is needed. */
    static class Refuse extends RuntimeException {
        final boolean success;
        final int code;

        Refuse(boolean success, int code, String message) {
            super(message);
            this.success = success;
            this.code = code;
        }
    }

    class Req {
        final Map<String, String> form = new HashMap<>();
        final String token, host;
        byte[] file;
        String fileName, fileType;

        Req(HttpExchange ex) {
            token = ex.getRequestHeaders().getFirst("token");
            String h = ex.getRequestHeaders().getFirst("Host");
            host = "http://" + (h != null ? h : "127.0.0.1:" + getPort()) + "/";
        }

        String s(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            try {
                return s(key).isEmpty() ? 0 : Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                throw refuse("参数错误: " + key);
            }
        }

        /** The user behind the token header, or null. */
        Store.User me() {
            Integer id = token == null ? null : db.tokens.get(token);
            return id == null ? null : db.users.get(id);
        }

        /** The user behind the token header; without one the request ends with code 110. */
        Store.User user() {
            Store.User u = me();
            if (u == null) throw new Refuse(false, 110, "请先登录");
            return u;
        }

        int page() {
            return Math.max(1, i("page"));
        }

        int limit() {
            return i("limit") > 0 ? i("limit") : 10;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int[] DIGITS = {0x7b6f, 0x2c97, 0x73e7, 0x73cf, 0x5bc9, 0x79cf, 0x79ef, 0x7249, 0x7bef, 0x7bcf};

    final Store db = new Store();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    final Map<String, Api> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private int uploads;

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        new AccountApi(b, b.db);
        new SocialApi(b, b.db);
        new FeedApi(b, b.db);
        new ShopApi(b, b.db);
        b.on("Index/Upload/upload", b::upload);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.executor = Executors.newCachedThreadPool();
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("backend listening on http://127.0.0.1:" + b.getPort() + "/");
    }

    void on(String path, Api api) {
        routes.put(path.toLowerCase(), api);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object response) {
        return m("isSuccess", true, "code", 0, "message", "ok", "response", response);
    }

    /** The reply of an HttpResponse.Strings endpoint. */
    static Map<String, Object> done(String message) {
        return m("isSuccess", true, "code", 0, "message", message, "data", "");
    }

    static Refuse refuse(String message) {
        return new Refuse(true, 1, message);
    }

    static void check(boolean condition, String message) {
        if (!condition) throw refuse(message);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A paginator as the list screens read it: per_page and data, 1-based pages. */
    static Map<String, Object> page(List<?> all, Req q) {
        int limit = q.limit(), from = Math.min((q.page() - 1) * limit, all.size());
        return m("total", all.size(), "per_page", limit, "current_page", q.page(), "last_page", Math.max(1, (all.size() + limit - 1) / limit),
                "data", new ArrayList<>(all.subList(from, Math.min(from + limit, all.size()))));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("files/")) {
            byte[] body = files.get(path.substring(6));
            send(ex, body == null ? 404 : 200, body == null ? "text/plain" : fileTypes.get(path.substring(6)), body == null ? new byte[0] : body);
            return;
        }
        Map<String, Object> reply;
        try {
            Req q = new Req(ex);
            read(ex, q);
            Api api = routes.get(path.toLowerCase());
            if (api == null) {
                reply = m("isSuccess", false, "code", 404, "message", "没有这个接口: " + path);
            } else {
                synchronized (db) {
                    reply = api.call(q);
                }
            }
        } catch (Refuse r) {
            reply = m("isSuccess", r.success, "code", r.code, "message", r.getMessage());
        } catch (Exception e) {
            reply = m("isSuccess", true, "code", 500, "message", "服务器错误: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a url-encoded form, or a multipart body whose part `file` is the upload. */
    private void read(HttpExchange ex, Req q) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), value = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    q.file = value.getBytes(StandardCharsets.ISO_8859_1);
                    q.fileName = new String(head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    q.fileType = head.matches("(?is).*content-type:.*") ? head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1") : "application/octet-stream";
                } else {
                    q.form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Stores a file under a fresh name; its absolute URL is returned by the upload and served by GET. */
    String store(byte[] data, String name, String type, String host) {
        String key = (++uploads) + "_" + db.hex(4) + "_" + name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        fileTypes.put(key, type);
        return host + "files/" + key;
    }

    private Map<String, Object> upload(Req q) {
        check(q.file != null && q.file.length > 0, "请选择文件");
        return ok(m("url", store(q.file, q.fileName, q.fileType, q.host)));
    }

    /** A PNG of the given digits drawn in a 3x5 pixel font (captcha images, prop icons). */
    static byte[] png(String digits, int background, int ink) {
        int scale = 8;
        BufferedImage img = new BufferedImage((digits.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, background);
        for (int c = 0; c < digits.length(); c++)
            for (int bit = 0; bit < 15; bit++)
                if ((DIGITS[digits.charAt(c) - '0'] >> (14 - bit) & 1) == 1)
                    for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++)
                        img.setRGB(((c * 4 + 1) + bit % 3) * scale + dx, (1 + bit / 3) * scale + dy, ink);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
