package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The server stand-in's state: the seed (stubs/server/seed.json) read at start, then changed in memory by the calls. */
final class Db {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();
    static final int PAGE_SIZE = 10;
    static JsonObject db;
    static int nextId;

    /** A failed call: the envelope's status and message. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One endpoint: the form fields in, the envelope's values out. */
    interface Api {
        Object call(Map<String, String> p);
    }

    private Db() {
    }

    static void load(Path seed) throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        nextId = 1000;
        for (JsonElement e : arr(db, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("member_days")) {
                u.addProperty("member_end", day(i(u, "member_days")));
            }
            for (JsonElement c : arr(u, "courses")) {
                JsonObject cc = c.getAsJsonObject();
                cc.addProperty("course_start_date", day(-i(cc, "started_days_ago")));
            }
        }
        for (JsonElement e : arr(db, "private_courses")) {
            e.getAsJsonObject().addProperty("join_end_date", day(i(e.getAsJsonObject(), "join_days")));
        }
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    static String id() {
        return String.valueOf(nextId++);
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], j(kv[k + 1]));
        }
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(j(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    static JsonObject obj(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) {
            o.add(k, new JsonObject());
        }
        return o.getAsJsonObject(k);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (e.isJsonObject() && s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject need(JsonArray a, String id, String what) {
        JsonObject o = find(a, "id", id);
        if (o == null) {
            throw fail(what + "不存在");
        }
        return o;
    }

    static boolean has(JsonArray a, String value) {
        return a.contains(new JsonPrimitive(value));
    }

    static JsonArray copyAll(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            a.add(o.deepCopy());
        }
        return a;
    }

    /** The `page` (from 1) of a list, PAGE_SIZE items each; past the end an empty page. */
    static JsonArray page(List<JsonObject> all, Map<String, String> p) {
        String v = p.get("page");
        int page = v == null || v.isEmpty() ? 1 : Integer.parseInt(v);
        JsonArray a = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k >= 0 && k < all.size() && k < page * PAGE_SIZE; k++) {
            a.add(all.get(k));
        }
        return a;
    }

    static String param(Map<String, String> p, String key, String what) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw fail(what + "不能为空");
        }
        return v.trim();
    }

    // ---- time ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today plus `offset` days, as yyyy-MM-dd. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Whole days from the date yyyy-MM-dd to today. */
    static int daysSince(String date) {
        try {
            long then = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
            long today = new SimpleDateFormat("yyyy-MM-dd").parse(day(0)).getTime();
            return (int) Math.round((today - then) / 86400000.0);
        } catch (java.text.ParseException e) {
            throw fail("日期错误");
        }
    }
}
