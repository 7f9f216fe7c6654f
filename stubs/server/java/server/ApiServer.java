/*
 * Stand-in for the app's backend (its API server, H5 pages and file host) and for WeChat's OAuth API: the real
 * ones can't be had. It listens on 127.0.0.1 at the port of site_url in src/main/assets/api_config.properties
 * and answers the app's form POSTs with {"status", "message", "values"}, status 0 for success. Its state lives in
 * memory, seeded at each start from stubs/server/seed.json. A call whose customer_id + token is not the account's
 * current session (a newer login, a password reset or a deleted account made it stale) gets status 401 with the
 * message 登录已失效. Orders are only recorded: nothing the app does pays them; test code may, by payLatestOrder().
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static server.Db.*;

public final class ApiServer {
    static final Properties SETTINGS = new Properties();
    private static final Map<String, Api> ROUTES = new HashMap<>();
    private static final Map<String, String> WX_TOKENS = new HashMap<>();
    private static final Object LOCK = new Object();
    private static HttpServer http;
    private static ExecutorService pool;
    private static Path files;
    private static byte[] png;

    static {
        Accounts.register(ROUTES);
        Content.register(ROUTES);
        Training.register(ROUTES);
        Assessment.register(ROUTES);
    }

    private ApiServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[server] listening at " + SETTINGS.getProperty("site_url"));
    }

    /** Starts the server from the seed; does nothing while it runs (a start after stop() begins again from the seed). */
    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("src/main/assets/api_config.properties"), StandardCharsets.UTF_8)) {
            SETTINGS.load(in);
        }
        Db.load(Paths.get("stubs/server/seed.json"));
        for (String page : new String[]{"xy", "ys", "hyxy", "evaluate", "end", "contrast"}) {
            H5.PAGES.put(SETTINGS.getProperty(page + "_path"), page);
        }
        Accounts.CODES.clear();
        WX_TOKENS.clear();
        files = Files.createTempDirectory("server-files");
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(0xB8C4D6));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
        placeholders(db);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(SETTINGS.getProperty("site_url")).getPort()), 0);
        http.createContext("/", ApiServer::handle);
        pool = Executors.newFixedThreadPool(6, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdown();
            http = null;
        }
    }

    /** Test code only: pays the newest unpaid order as the payment notification would; answers its number, or null. */
    public static String payLatestOrder() {
        synchronized (LOCK) {
            List<JsonObject> orders = list(arr(db, "orders"));
            for (int k = orders.size() - 1; k >= 0; k--) {
                if (!orders.get(k).get("paid").getAsBoolean()) {
                    Accounts.paid(orders.get(k));
                    return s(orders.get(k), "out_trade_no");
                }
            }
            return null;
        }
    }

    /** The SMS code last sent to `phone` and not yet used (what the user reads on the phone), or null. */
    public static String smsCode(String phone) {
        synchronized (LOCK) {
            return Accounts.CODES.get(phone);
        }
    }

    static String fullUrl(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : SETTINGS.getProperty("site_url") + path;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a placeholder for every image (img/..., a PNG) and media file (media/..., a second of silence) the seed names. */
    private static void placeholders(JsonElement e) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                placeholders(x.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                placeholders(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().matches("(img|media)/[\\w./-]+")) {
            if (e.getAsString().startsWith("img/")) {
                placeholder(e.getAsString());
            } else {
                ByteBuffer wav = ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN);
                wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 8000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                        .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                        .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(8000);
                while (wav.hasRemaining()) {
                    wav.put((byte) 0x80);
                }
                write(e.getAsString(), wav.array());
            }
        }
    }

    static void placeholder(String path) {
        try {
            write(path, png);
        } catch (IOException e) {
            throw fail("文件保存失败");
        }
    }

    private static void write(String path, byte[] data) throws IOException {
        Path f = files.resolve(path).normalize();
        Files.createDirectories(f.getParent());
        Files.write(f, data);
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String wx = URI.create(SETTINGS.getProperty("wechat_api_url")).getPath().replaceFirst("^/+", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestMethod().equals("POST") && path.equals(SETTINGS.getProperty("upload_path"))) {
                reply(ex, 200, "application/json", upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
            } else if (ex.getRequestMethod().equals("POST") && ROUTES.containsKey(path)) {
                reply(ex, 200, "application/json", call(path, form(new String(body, StandardCharsets.UTF_8))));
            } else if (ex.getRequestMethod().equals("GET") && path.startsWith(wx)) {
                reply(ex, 200, "application/json", wechat(path.substring(wx.length()), form(ex.getRequestURI().getRawQuery())));
            } else if (ex.getRequestMethod().equals("GET") && H5.PAGES.containsKey(path)) {
                String html;
                synchronized (LOCK) {
                    html = H5.page(H5.PAGES.get(path), form(ex.getRequestURI().getRawQuery()));
                }
                reply(ex, 200, "text/html; charset=utf-8", html);
            } else {
                Path f = files.resolve(path).normalize();
                if (!ex.getRequestMethod().equals("GET") || !f.startsWith(files) || !Files.isRegularFile(f)) {
                    reply(ex, 404, "text/plain", "not found");
                } else {
                    String type = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav"
                            : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
                    reply(ex, 200, type, Files.readAllBytes(f));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void reply(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> p = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    /** Runs an endpoint and wraps its answer in the envelope. */
    private static String call(String path, Map<String, String> p) {
        JsonObject env;
        synchronized (LOCK) {
            try {
                env = o("status", 0, "message", "success", "values", j(ROUTES.get(path).call(p)).deepCopy());
            } catch (Fail f) {
                env = o("status", f.status, "message", f.getMessage(), "values", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                env = o("status", 1, "message", "参数错误", "values", null);
            }
        }
        System.out.println("[server] " + path + " " + p.keySet() + " -> " + env.get("status") + " " + s(env, "message"));
        return GSON.toJson(env);
    }

    /** The multipart upload: stores the `file` part and answers its path under the site in values.name. */
    private static String upload(String contentType, byte[] body) throws IOException {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).matches("(?is).*[;\\s]name=\"file\".*")) {
                continue;
            }
            String name = part.substring(0, head).replaceFirst("(?is).*filename=\"([^\"]*)\".*", "$1");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^\\w.]", "") : "";
            String path;
            synchronized (LOCK) {
                path = "upload/" + day(0).replace("-", "") + "/" + id() + ext;
            }
            write(path, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            return GSON.toJson(o("status", 0, "message", "success", "values", o("name", path)));
        }
        return GSON.toJson(o("status", 1, "message", "没有上传文件", "values", null));
    }

    /** WeChat's OAuth answers (raw JSON): the sign-in stand-in's code is code_<openid> of a seeded WeChat user. */
    private static String wechat(String path, Map<String, String> q) {
        synchronized (LOCK) {
            JsonObject wx;
            if (path.equals("sns/oauth2/access_token")) {
                if (!SETTINGS.getProperty("wechat_app_id").equals(q.get("appid")) || !SETTINGS.getProperty("wechat_app_secret").equals(q.get("secret"))) {
                    return GSON.toJson(o("errcode", 40125, "errmsg", "invalid appid or secret"));
                }
                String code = q.getOrDefault("code", "");
                // Any code of the form code_ followed by a seeded user's openid is accepted here,
                // and it can be exchanged any number of times. WeChat's own codes are single-use
                // and lapse a few minutes after sign-in.
                wx = code.startsWith("code_") ? find(arr(db, "wechat_users"), "openid", code.substring(5)) : null;
                if (wx == null) {
                    return GSON.toJson(o("errcode", 40029, "errmsg", "invalid code"));
                }
                // The token kept here stays valid until the next start(), even though the answer
                // says expires_in 7200. WeChat's access_token lapses after 7200 seconds.
                String token = "wxat_" + Long.toHexString(RANDOM.nextLong());
                WX_TOKENS.put(token, s(wx, "openid"));
                return GSON.toJson(o("access_token", token, "expires_in", 7200, "refresh_token", "wxrt_" + token.substring(5),
                        "openid", s(wx, "openid"), "scope", "snsapi_userinfo", "unionid", s(wx, "unionid")));
            }
            String openid = WX_TOKENS.get(q.get("access_token"));
            // The refresh_token answered above is never stored. A call to sns/oauth2/refresh_token
            // carries no access_token, so it gets errcode 40001 here, whereas WeChat trades a
            // refresh_token for a new access_token.
            if (!path.equals("sns/userinfo") || openid == null || !openid.equals(q.get("openid"))) {
                return GSON.toJson(o("errcode", 40001, "errmsg", "invalid access_token"));
            }
            wx = find(arr(db, "wechat_users"), "openid", openid).deepCopy();
            wx.addProperty("headimgurl", fullUrl(s(wx, "headimgurl")));
            wx.addProperty("sex", 0);
            return GSON.toJson(wx);
        }
    }
}
