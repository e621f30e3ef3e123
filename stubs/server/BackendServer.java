// Stand-in for the app's own backend servers, which can't be had here: the data hosts host-a..d.example, the account
// server account.example, the ad hosts ads/stat/feedback.backend.example, the analytics host act.backend.example and the
// union-id hosts time/device.vendor.example. One loopback server does their work; settings come from stubs/server/settings.json
// (system property backend.settings). Start alone: java -cp <classes> server.BackendServer [port]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final JsonObject settings;
    private final Map<String, User> usersByOpenId = new HashMap<>();
    private final Map<String, User> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> quotaUsed = new HashMap<>();
    private final Map<String, List<Feedback>> feedback = new HashMap<>();
    private final Map<String, Long> firstLinkTimes = new HashMap<>();
    private final Map<String, String> unionIds = new HashMap<>();
    private final List<Map<String, String>> adReports = new Vector<>(), feedbackRecords = new Vector<>(),
            deviceReports = new Vector<>(), unionIdRequests = new Vector<>();
    private final List<JsonElement> biddingReports = new Vector<>(), analyticsEvents = new Vector<>();
    private int nextUserId = 10001;
    /** A path that a test makes answer 503, as a service that is down would; null for none. */
    public static volatile String failPath;
    /** The monthly quota a test makes the server answer, as a user who used it up would get (0); null for the real count. */
    public static volatile Integer quotaAnswer;

    static final class User {
        int id; String openId, identifier, nickname, deviceId; long vipStart, vipExpire; boolean lifelong;
        boolean vip() { return lifelong || vipExpire > now(); }
    }
    static final class Order { String orderNo; User user; JsonObject pkg; int status; }
    static final class Feedback { int messageType; String content, phone, createTime; boolean read; }

    public BackendServer(int port) throws IOException {
        this(port, System.getProperty("backend.settings", "stubs/server/settings.json"));
    }

    public BackendServer(int port, String settingsPath) throws IOException {
        settings = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(settingsPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.url() + " (run the app with -Dbackend.url=" + server.url() + ")");
    }

    public String url() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port(); }
    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    // What tests read: the reports the app sent.
    public List<Map<String, String>> adReports() { return adReports; }
    public List<JsonElement> biddingReports() { return biddingReports; }
    public List<JsonElement> analyticsEvents() { return analyticsEvents; }
    public List<Map<String, String>> deviceReports() { return deviceReports; }
    public List<Map<String, String>> unionIdRequests() { return unionIdRequests; }
    public List<Map<String, String>> feedbackRecords() { return feedbackRecords; }
    /** Sets the ad configuration an ad code answers with (a test's other platform or auction). */
    public void putAd(String adsCode, JsonObject detail) { settings.getAsJsonObject("ads").add(adsCode, detail); }

    /** The payment provider's confirmation, which only a test gives: the order turns paid and its user gets the package. */
    public synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.status == 1) return false;
        o.status = 1;
        User u = o.user;
        if (!u.vip()) { u.vipStart = now(); u.vipExpire = now(); }
        if (o.pkg.get("packageType").getAsInt() == 4) u.lifelong = true;
        u.vipExpire += o.pkg.get("days").getAsLong() * 86400;
        return true;
    }

    /** A customer-service reply to a device's feedback, unread until the app marks it read. */
    public synchronized void reply(String deviceId, String text) {
        addFeedback(deviceId, 1, text, "");
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String[] target = ex.getRequestURI().toString().split("\\?", 2); // as sent: "//Time/..." is no authority here
            String path = target[0].replaceAll("/+", "/");
            Map<String, String> p = new HashMap<>();
            parse(target.length > 1 ? target[1] : null, p);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) parse(body, p);
            JsonObject json = type.contains("json") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            if ((path.startsWith("/api/") || path.startsWith("/ad/")) && !signed(p)) {
                status = 403;
                out = m("code", 403, "message", "bad signature");
            } else if (path.equals(failPath)) {
                status = 503;
                out = m("code", 503, "message", "service unavailable");
            } else {
                out = route(path, p, json, ex.getRequestHeaders().getFirst("accessToken"));
                if (out == null) { status = 404; out = m("code", 404, "message", "no such path " + path); }
            }
        } catch (Exception e) {
            status = 500;
            out = m("code", 500, "message", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Object route(String path, Map<String, String> p, JsonObject json, String token) throws Exception {
        String device = p.getOrDefault("union_id", p.getOrDefault("unionId", ""));
        switch (path) {
            // data hosts (DataApi)
            case "/api/channel/login": return channelLogin(p);
            case "/api/switch": return switches(p.getOrDefault("name", ""));
            case "/api/serviceUrl": return serviceUrl(device);
            case "/api/serverTime": return m("detail", m("dt", String.valueOf(firstLink(device)), "responseCode", 200));
            case "/api/feedback/add": return m("success", String.valueOf(addFeedback(device, 2, str(json, "content"), str(json, "phone"))));
            case "/api/feedback/list": return feedbackList(device, Integer.parseInt(p.getOrDefault("page", "1")), Integer.parseInt(p.getOrDefault("limit", "20")));
            case "/api/feedback/read": return markRead(device);
            case "/api/feedback/record": feedbackRecords.add(p); return m("status", 1, "statusText", "ok");
            case "/api/scan/surplus": { User u = user(token); return u == null ? badToken() : ok(quotaAnswer != null ? quotaAnswer : surplus(u, p.getOrDefault("type", ""))); }
            case "/api/scan/text": return scan(true, user(token), str(json, "type"), json, 't');
            case "/api/tryout/text": return scan(false, null, null, json, 't');
            case "/api/scan/plant": return scan(true, user(token), str(json, "type"), json, 'p');
            case "/api/tryout/plant": return scan(false, null, null, json, 'p');
            case "/api/scan/edCount": return scan(true, user(token), "BAIDU_ED", json, 'e');
            case "/api/tryout/edCount": return scan(false, null, null, json, 'e');
            // account server (UserDataRepository)
            case "/api/user/login": return login(json);
            case "/api/user/refreshToken": return refresh(p.getOrDefault("refreshToken", ""));
            case "/api/user/info": { User u = user(token); return u == null ? badToken() : ok(member(u)); }
            case "/api/user/logout": return logout(user(token));
            case "/api/vip/packages": return ok(packages(user(token)));
            case "/api/vip/buy": return buy(user(token), json);
            case "/api/vip/order": return order(user(token), p.getOrDefault("outTradeNo", ""));
            // ad hosts (AdApi)
            case "/ad/config": return adConfig(p.getOrDefault("adsCode", ""));
            case "/ad/report": adReports.add(p); return m("status", 1, "statusText", "ok");
            case "/ad/bidding/report": biddingReports.add(json); return m("status", 1, "statusText", "ok");
            // analytics host
            case "/analytics/event": analyticsEvents.add(json.size() > 0 ? json : GSON.toJsonTree(p)); return m("status", 1);
            // union-id hosts
            case "/Time/GetServerTime": return m("data", String.valueOf(now()));
            case "/device/unionid": return unionId(p);
            case "/device/system": return deviceReport(p);
            default: return null;
        }
    }

    // ---- request signature (SignInterceptor: sign = md5(tid + md5(salt))) ----
    private boolean signed(Map<String, String> p) {
        String tid = p.get("tid"), sign = p.get("sign");
        return tid != null && sign != null && sign.equalsIgnoreCase(md5(tid.toLowerCase() + md5(settings.get("signSalt").getAsString())));
    }

    // ---- switches, service URLs, channel, first-link time ----
    private Map<String, Object> switches(String names) throws Exception {
        if (names.contains("%")) names = URLDecoder.decode(names, "UTF-8");
        JsonObject on = settings.getAsJsonObject("switches");
        List<Object> list = new ArrayList<>();
        for (String n : names.split("\\|"))
            if (!n.isEmpty()) list.add(m("name", n, "status", on.has(n) ? on.get(n).getAsInt() : 0));
        return m("apkList", list);
    }

    private synchronized JsonObject serviceUrl(String device) {
        JsonObject o = settings.getAsJsonObject("serviceUrl").deepCopy();
        o.addProperty("statusText", "ok");
        o.addProperty("status", 1);
        o.addProperty("redDotTip", feedback.getOrDefault(device, List.of()).stream().anyMatch(f -> f.messageType == 1 && !f.read) ? 1 : 0);
        return o;
    }

    private Map<String, Object> channelLogin(Map<String, String> p) {
        String channel = p.getOrDefault("channel", "");
        JsonObject map = settings.getAsJsonObject("sourceChannels");
        String source = map.has(channel) ? map.get(channel).getAsString() : channel;
        return m("statusText", "ok", "status", 1, "data", m("sourceChannel", source, "firstLinkTime", firstLink(p.getOrDefault("deviceId", ""))));
    }

    private synchronized long firstLink(String device) {
        return firstLinkTimes.computeIfAbsent(device, d -> now());
    }

    // ---- feedback per device ----
    private synchronized boolean addFeedback(String device, int messageType, String content, String phone) {
        if (content == null || content.trim().isEmpty()) return false;
        Feedback f = new Feedback();
        f.messageType = messageType;
        f.content = content;
        f.phone = phone;
        f.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        f.read = messageType != 1;
        feedback.computeIfAbsent(device, d -> new ArrayList<>()).add(f);
        return true;
    }

    private synchronized Map<String, Object> feedbackList(String device, int page, int limit) {
        List<Feedback> all = new ArrayList<>(feedback.getOrDefault(device, List.of()));
        Collections.reverse(all); // newest first
        List<Object> items = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(all.size(), page * limit); i++)
            items.add(m("messageType", all.get(i).messageType, "communContent", all.get(i).content, "createTime", all.get(i).createTime));
        return m("success", "true", "data", m("feedbackList", items));
    }

    private synchronized Map<String, Object> markRead(String device) {
        feedback.getOrDefault(device, List.of()).forEach(f -> f.read = true);
        return m("success", "true");
    }

    // ---- accounts ----
    private synchronized Map<String, Object> login(JsonObject info) {
        String code = str(info, "code"), deviceId = str(info, "appDeviceId");
        if (!info.has("identityType") || info.get("identityType").getAsInt() != 1 || code == null || code.isEmpty() || deviceId == null)
            return fail(40001, "unsupported login");
        if (!usedCodes.add(code)) return fail(40163, "code been used");
        // The WeChat stand-in on a device is one WeChat account, so its open id follows the device.
        String openId = "o" + md5("wx|" + deviceId).substring(0, 27);
        User u = usersByOpenId.computeIfAbsent(openId, k -> {
            User n = new User();
            n.id = nextUserId++;
            n.openId = k;
            n.deviceId = deviceId;
            n.identifier = md5("user|" + k + "|" + n.id);
            n.nickname = "WeChat user " + n.id;
            return n;
        });
        Map<String, Object> data = member(u);
        data.put("userAuth", tokens(u));
        return ok(data);
    }

    private Map<String, Object> tokens(User u) {
        String access = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, u);
        accessExpiry.put(access, now() + settings.get("accessTokenSeconds").getAsLong());
        refreshTokens.put(refresh, u);
        return m("accessToken", access, "refreshToken", refresh, "userId", u.id, "identifier", u.identifier, "wxOpenId", u.openId);
    }

    private synchronized Map<String, Object> refresh(String refreshToken) {
        User u = refreshTokens.remove(refreshToken);
        return u == null ? fail(401, "refresh token invalid") : ok(tokens(u));
    }

    private synchronized User user(String token) {
        User u = token == null ? null : accessTokens.get(token);
        return u != null && accessExpiry.get(token) > now() ? u : null;
    }

    private Map<String, Object> member(User u) {
        return m("id", u.id, "nickname", u.nickname, "profilePhoto", "", "sex", 0, "birthday", "", "city", "", "country", "", "province", "",
                "status", 1, "memberState", u.vip() ? 1 : 0, "vipStatus", u.vip() ? 1 : 0, "vipStartTime", u.vipStart, "vipExpireTime", u.vipExpire,
                "lifelong", u.lifelong);
    }

    private synchronized Map<String, Object> logout(User u) {
        if (u == null) return badToken();
        usersByOpenId.remove(u.openId);
        accessTokens.values().removeIf(x -> x == u);
        refreshTokens.values().removeIf(x -> x == u);
        return ok(null);
    }

    // ---- VIP packages and orders ----
    private synchronized JsonArray packages(User u) {
        JsonArray list = settings.getAsJsonArray("packages").deepCopy();
        boolean bought = u != null && orders.values().stream().anyMatch(o -> o.user == u && o.status == 1);
        for (JsonElement e : list) if (bought) e.getAsJsonObject().add("firstPrice", e.getAsJsonObject().get("price")); // first price only on a first purchase
        return list;
    }

    private synchronized Map<String, Object> buy(User u, JsonObject req) {
        if (u == null) return badToken();
        JsonObject pkg = null;
        for (JsonElement e : packages(u)) if (e.getAsJsonObject().get("id").getAsInt() == req.get("packageId").getAsInt()) pkg = e.getAsJsonObject();
        if (pkg == null) return fail(404, "no such package");
        Order o = new Order();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1000);
        o.user = u;
        o.pkg = pkg;
        orders.put(o.orderNo, o);
        double amount = pkg.get(pkg.get("packageType").getAsInt() == 20 ? "firstPrice" : "price").getAsDouble();
        String nonce = md5(o.orderNo + System.nanoTime()), time = String.valueOf(now()), key = settings.get("payKey").getAsString();
        if (req.has("payChannel") && req.get("payChannel").getAsInt() == 1) { // WeChat Pay request, signed with the merchant key
            // The prepay id is built here from the order number. With WeChat Pay, the merchant's
            // server gets it from WeChat's unified-order call.
            String appId = settings.get("wxAppId").getAsString(), partner = settings.get("wxPartnerId").getAsString(), prepay = "wx" + o.orderNo;
            String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + prepay
                    + "&timestamp=" + time + "&key=" + key).toUpperCase();
            return ok(m("orderNo", o.orderNo, "appId", appId, "partnerId", partner, "prepayId", prepay, "packageValue", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", time, "sign", sign));
        }
        String info = "app_id=" + settings.get("alipayAppId").getAsString() + "&biz_content=" + GSON.toJson(m("out_trade_no", o.orderNo,
                "total_amount", String.format(Locale.ROOT, "%.2f", amount), "subject", pkg.get("name").getAsString()))
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + time + "&version=1.0";
        // The order string is signed here with an MD5 of the string plus a key, and it carries no
        // sign_type. Alipay's app payment expects an RSA or RSA2 signature made with the
        // merchant's private key, with sign_type naming which one.
        return ok(m("orderNo", o.orderNo, "orderInfo", info + "&sign=" + md5(info + key)));
    }

    private synchronized Map<String, Object> order(User u, String orderNo) {
        if (u == null) return badToken();
        Order o = orders.get(orderNo);
        return o == null || o.user != u ? fail(404, "no such order") : ok(m("orderNo", o.orderNo, "status", o.status));
    }

    // ---- monthly quotas and scans ----
    private synchronized int surplus(User u, String type) {
        JsonObject q = settings.getAsJsonObject("quotas").getAsJsonObject(u.vip() ? "vip" : "free");
        return (q.has(type) ? q.get(type).getAsInt() : 0) - quotaUsed.getOrDefault(quotaKey(u, type), 0);
    }

    private static String quotaKey(User u, String type) {
        return u.id + "|" + type + "|" + new SimpleDateFormat("yyyyMM").format(new Date());
    }

    /** A paid scan needs a valid token and quota left, and counts one down when it worked; a try-out needs neither. */
    private Map<String, Object> scan(boolean paid, User u, String type, JsonObject req, char kind) throws InterruptedException {
        if (paid && u == null) return badToken();
        if (paid && surplus(u, type = String.valueOf(type)) <= 0) return fail(1002, "no scans left this month");
        byte[] picture = Base64.getMimeDecoder().decode(String.valueOf(str(req, "content")));
        Object result;
        try {
            if (kind == 't') result = Recognizer.text(picture);
            else if (kind == 'p') result = Recognizer.plant(Recognizer.image(picture), settings.getAsJsonArray("plants"));
            else {
                List<Object> boxes = new ArrayList<>();
                for (int[] b : Recognizer.bars(Recognizer.image(picture)))
                    boxes.add(m("location", m("left", b[0], "top", b[1], "width", b[2], "height", b[3])));
                result = m("results", boxes);
            }
        } catch (IOException e) {
            return fail(400, e.getMessage());
        }
        if (paid) synchronized (this) { quotaUsed.merge(quotaKey(u, type), 1, Integer::sum); }
        return ok(result);
    }

    // ---- ads ----
    private Map<String, Object> adConfig(String adsCode) {
        JsonObject ads = settings.getAsJsonObject("ads");
        JsonElement detail = ads.get(adsCode);
        return m("status", detail != null ? 1 : 0, "statusText", detail != null ? "ok" : "no ad for " + adsCode,
                "UpdateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "detail", detail);
    }

    // ---- union id ----
    private synchronized Map<String, Object> unionId(Map<String, String> p) {
        unionIdRequests.add(p);
        List<String> keys = new ArrayList<>();
        for (String k : new String[]{"androidId", "oaid", "imei", "imei2"}) {
            String v = p.getOrDefault(k, "");
            if (!v.isEmpty() && !v.equals("0") && !v.equals("null") && !v.startsWith("FAKE")) keys.add(k.replace("2", "") + ":" + v);
        }
        if (keys.isEmpty()) return m("code", 1, "msg", "no device id");
        String id = keys.stream().map(unionIds::get).filter(Objects::nonNull).findFirst().orElse(md5("union|" + keys.get(0)));
        keys.forEach(k -> unionIds.put(k, id));
        return m("code", 0, "msg", "ok", "data", m("unionId", id));
    }

    private Map<String, Object> deviceReport(Map<String, String> p) {
        List<String> values = new ArrayList<>();
        for (String k : new String[]{"unionId", "coid", "ncoid", "appVersion", "channel", "nonce", "timestamp"})
            if (!p.getOrDefault(k, "").trim().isEmpty()) values.add(p.get(k));
        Collections.sort(values);
        if (!md5(String.join("", values) + settings.get("deviceSignKey").getAsString()).equalsIgnoreCase(p.getOrDefault("signature", "")))
            return m("code", 1, "msg", "bad signature");
        deviceReports.add(p);
        return m("code", 0, "msg", "ok");
    }

    // ---- helpers ----
    private static Map<String, Object> ok(Object data) { return m("code", 0, "message", "ok", "data", data); }
    private static Map<String, Object> fail(int code, String message) { return m("code", code, "message", message); }
    private static Map<String, Object> badToken() { return fail(401, "access token invalid"); }
    private static long now() { return System.currentTimeMillis() / 1000; }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Adds name=value pairs; the first value of a name wins (the app's own before the ones SignInterceptor appends). */
    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            into.putIfAbsent(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
