// Back-end stand-in for the app's server (not served): answers every request address from in-memory state started from seed.json.
package com.lorvovel.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackEnd {

    interface Fn {
        JsonElement run(Req r);
    }

    static final class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its data object and the signed-in user (null without a valid session). */
    static final class Req {
        final JsonObject d;
        final JsonObject user;

        Req(JsonObject d, JsonObject user) {
            this.d = d;
            this.user = user;
        }

        String opt(String k) {
            JsonElement e = d.get(k);
            String v = e == null || e.isJsonNull() ? "" : e.getAsString().trim();
            return v.equals("null") ? "" : v;
        }

        String str(String k) {
            String v = opt(k);
            if (v.isEmpty()) throw err("缺少参数：" + k);
            return v;
        }

        long num(String k, long def) {
            String v = opt(k);
            try {
                return v.isEmpty() ? def : Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw err("参数格式错误：" + k);
            }
        }

        long num(String k) {
            str(k);
            return num(k, 0);
        }

        double money(String k) {
            try {
                double v = Double.parseDouble(str(k));
                if (v > 0 && v < 1e8) return r2(v);
            } catch (NumberFormatException ignored) {
            }
            throw err("请输入正确的金额");
        }
    }

    static final JsonObject seed = load();
    static final Map<String, Fn> routes = new HashMap<>();
    static final Set<String> open = new HashSet<>();
    static final Map<String, JsonObject> users = new HashMap<>();
    static final Map<String, JsonObject> sessions = new HashMap<>();
    static final List<String> pushes = new ArrayList<>();
    /** What a bill's payment does (by order id), run when the pay provider reports it paid. */
    static final Map<Long, Runnable> onPaid = new HashMap<>();
    static boolean kickout;
    /** The msg of a successful reply; a handler may set it (an empty gift list carries its help link here). */
    static String note;
    static String lastSid = "";
    static long lastId = 1000;

    static {
        UserApi.init();
        ShopApi.init();
        OrderApi.init();
        VideoApi.init();
    }

    private BackEnd() {
    }

    public static synchronized void setAddress(String host, int port) {
        Http.port = port;
        Http.base(); // files and pages are served from the start
    }

    public static synchronized String request(int cmd, String payload) {
        JsonObject reply = new JsonObject();
        try {
            JsonObject json = new JsonParser().parse(payload.split(",", 13)[12]).getAsJsonObject();
            String path = json.get("cmd").getAsString();
            Fn fn = routes.get(path);
            if (fn == null) throw err("接口不存在：" + path);
            JsonObject data = json.get("data") instanceof JsonObject ? json.getAsJsonObject("data") : new JsonObject();
            String sid = new Req(data, null).opt("session_id");
            Req r = new Req(data, sessions.get(sid));
            if (r.user != null) {
                lastSid = sid;
            } else if (!open.contains(path)) {
                kickout |= !sid.isEmpty();
                throw new Err(100010, sid.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            }
            note = "成功";
            JsonElement out = fn.run(r);
            put(reply, "code", 0, "msg", note, "data", out);
            if (r.user != null) UserApi.settle(r.user);
        } catch (Err e) {
            put(reply, "code", e.code, "msg", e.getMessage(), "data", null);
        } catch (RuntimeException e) {
            put(reply, "code", 1, "msg", "请求参数有误", "data", null);
        }
        return urls(reply.toString());
    }

    public static synchronized String[] takePushes() {
        String[] out = new String[pushes.size()];
        for (int i = 0; i < out.length; i++) out[i] = urls(pushes.get(i));
        pushes.clear();
        return out;
    }

    public static synchronized boolean takeKickout() {
        boolean k = kickout;
        kickout = false;
        return k;
    }

    /** Outside the app: the pay provider reports the bill of an orderStr paid (its SDK stand-in does, when a test sets it to paid). */
    public static synchronized void paid(String orderStr) {
        Runnable r = onPaid.remove(Long.parseLong(orderStr.replaceAll(".*standin_unpaid_order=(\\d+).*", "$1")));
        if (r != null) r.run();
    }

    /** Outside the app: the fair staff's scanner reads a code the app shows; returns what the scanner displays. */
    public static synchronized String scan(String code) {
        try {
            return UserApi.scan(code);
        } catch (Err e) {
            return e.getMessage();
        }
    }

    /** Outside the app: the operator changes a setting (a key of a seed object such as public_info or fair_user); a fair change is pushed (type 7). */
    public static synchronized void set(String section, String key, Object value) {
        put(seed.getAsJsonObject(section), key, value);
        if (section.startsWith("fair")) event(7, new JsonObject());
    }

    public static synchronized String upload(String path) {
        return Http.store(path);
    }

    public static synchronized void logout() {
        JsonObject u = sessions.remove(lastSid);
        if (u != null) u.addProperty("session_id", "");
        lastSid = "";
    }

    private static JsonObject load() {
        try (InputStreamReader in = new InputStreamReader(BackEnd.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found beside BackEnd", e);
        }
    }

    /** Seed and stored image, video and page paths are written "@/..." and served by Http. */
    private static String urls(String s) {
        return s.contains("\"@/") ? s.replace("\"@/", "\"" + Http.base() + "/") : s;
    }

    // ---- helpers shared by the handlers ----

    static void on(String cmd, Fn fn) {
        routes.put(cmd, fn);
    }

    static void open(String cmd, Fn fn) {
        routes.put(cmd, fn);
        open.add(cmd);
    }

    static Err err(String msg) {
        return new Err(1, msg);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long id() {
        return ++lastId;
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonArray seedArr(String k) {
        return seed.getAsJsonArray(k);
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double dbl(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject find(JsonArray a, String k, long v) {
        for (JsonElement e : a) if (l(e.getAsJsonObject(), k) == v) return e.getAsJsonObject();
        return null;
    }

    static JsonObject need(JsonArray a, String k, long v, String what) {
        JsonObject o = find(a, k, v);
        if (o == null) throw err(what + "不存在");
        return o;
    }

    static JsonArray filter(JsonArray a, String k, long v) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (l(e.getAsJsonObject(), k) == v) out.add(e);
        return out;
    }

    static JsonArray rev(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return out;
    }

    /** A copy without the internal "_" keys. */
    static JsonElement pub(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) o.add(en.getKey(), pub(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(pub(x));
            return a;
        }
        return e;
    }

    static JsonObject pub(JsonObject o) {
        return pub((JsonElement) o).getAsJsonObject();
    }

    /** PageEntity: page `current` (0 counts as 1) of `rowCount` rows. */
    static JsonObject page(JsonArray all, Req r) {
        long cur = Math.max(1, r.num("current", 1));
        long size = Math.max(1, r.num("rowCount", 20));
        JsonArray rows = new JsonArray();
        for (long i = (cur - 1) * size; i < Math.min(all.size(), cur * size); i++) rows.add(all.get((int) i));
        return obj("current", cur, "rowCount", size, "total", all.size(), "rows", rows);
    }

    static void event(int type, JsonObject p) {
        pushes.add(obj("code", 100021, "msgid", id(), "data", obj("type", type, "p_data", p)).toString());
    }

    /** A message push of template tpl (1 two amounts, 2 image, 3 text, 4 text without remark, 5 one amount): keys are key_1, key_2... */
    static String message(int msgType, int tpl, String title, JsonObject link, String... keys) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < keys.length; i++) put(data, "key_" + (i + 1), obj("text", keys[i], "color", i == 0 ? "#333333" : "#666666"));
        put(link, "link_title", obj("text", "查看详情", "color", "#ff4343"));
        return obj("code", 100020, "data", obj("message_id", id(), "msg_type", msgType, "tpl_id", tpl, "title", title,
                "time", now(), "tpl_data", data, "link_data", link)).toString();
    }

    static void logRequest(long pullId) {
        pushes.add(obj("code", 200001, "data", obj("pull_id", String.valueOf(pullId), "stime", String.valueOf(now() - 86400),
                "etime", String.valueOf(now()))).toString());
    }
}
