/*
 * Every answer comes from the bundled data.json and from maps held in memory, so tokens, submitted
 * dials and served files last only as long as the process. Each picture it serves is one solid
 * colour and is never drawn from any request text.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app calls, which do not exist here: the AI-dial server, the AI picture
 * service, the pay SDK's account server and the weather and health servers. One plain HTTP server on
 * this machine answers every one of them by the request's path; the app's URLs stay as written and the
 * JVM's http.proxyHost/http.proxyPort (and "stand-in.server" for the one https URL) send them here.
 * Answers are computed from the request and this server's state. Quota and purchases are billing: they
 * answer unpaid, and only the tests change {@link #quota} or {@link #paid}.
 *
 * Run alone: {@code java standin.StandInServer [port]}.
 */
public class StandInServer {
    private static final int PAGE_SIZE = 4;
    private static final int PROMPT_LIMIT = 100;

    /** Remaining AI-creation quota per watch id; nothing here adds to it. */
    public final Map<Integer, Integer> quota = new ConcurrentHashMap<>();
    /** Paid purchases, as "watchId:buyitem"; nothing here adds to it. */
    public final Set<String> paid = ConcurrentHashMap.newKeySet();

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> taskPolls = new ConcurrentHashMap<>();
    private final Map<String, int[]> taskSizes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> submissions = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> dials = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a stand-in on a free port and points the JVM's http proxy and the https rewrite at it. */
    public static StandInServer startForThisJvm() throws IOException {
        StandInServer standIn = new StandInServer(0);
        standIn.server.start();
        String port = String.valueOf(standIn.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("stand-in.server", "127.0.0.1:" + port);
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 20207);
        standIn.server.start();
        System.out.println("stand-in server on 127.0.0.1:" + standIn.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("/files/")) {
                byte[] file = files.get(path);
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            JsonObject request = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            Object answer = answer(path, query(uri), request, host);
            if (answer == null) {
                send(exchange, 404, new byte[0]);
            } else {
                send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            System.err.println("stand-in: " + path + ": " + e);
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> query, JsonObject request, String host) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/ai_dial/watch/") || path.startsWith("/cloudalbum/watch/")) {
            if (path.startsWith("/cloudalbum/")) {
                return result(0, "refused");
            }
            Integer watch = signedWatch(request);
            if (watch == null) {
                return result(0, "sign error");
            }
            return aiDial(name, watch, request, host);
        }
        if (path.startsWith("/rpc/2.0/ernievilg/v1/")) {
            return picture(name, query.get("access_token"), request);
        }
        if (path.startsWith("/server/account/") || path.startsWith("/ztosserver/account/")) {
            return account(name, query, request, host);
        }
        if (path.equals("/time/watch/city_code")) {
            JsonObject city = data.getAsJsonObject("city").deepCopy();
            city.addProperty("result", "1");
            return city;
        }
        if (path.equals("/time/watch/get_weather")) {
            return weather();
        }
        if (path.equals("/celcius/watch/get_body_param")) {
            JsonObject health = data.getAsJsonObject("health").deepCopy();
            health.addProperty("result", 1);
            return health;
        }
        return null;
    }

    /** The watch id of a request signed as md5hex(watch_userid + nonce + "FWATCH"), or null. */
    private Integer signedWatch(JsonObject request) {
        // gettemplclass sends its three values as id, name and value
        String watch = text(request, request.has("watch_userid") ? "watch_userid" : "id");
        String nonce = text(request, request.has("nonce") ? "nonce" : "name");
        String sign = text(request, request.has("sign") ? "sign" : "value");
        if (watch == null || nonce == null || sign == null || !sign.equals(md5Hex(watch + nonce + "FWATCH"))) {
            return null;
        }
        return Integer.valueOf(watch);
    }

    private Object aiDial(String name, int watch, JsonObject request, String host) throws IOException {
        switch (name) {
            case "queryacct": {
                JsonObject reply = result(1, null);
                reply.addProperty("quota", quota.getOrDefault(watch, 0));
                return reply;
            }
            case "consumequota": {
                int left = quota.getOrDefault(watch, 0);
                if (left <= 0) {
                    return result(0, "quota used up");
                }
                quota.put(watch, left - 1);
                return result(1, null);
            }
            case "getchargesku": {
                JsonObject reply = result(1, null);
                JsonArray list = new JsonArray();
                for (JsonElement sku : data.getAsJsonArray("chargesku")) {
                    JsonObject item = sku.getAsJsonObject().deepCopy();
                    item.addProperty("payurl", "http://" + host + "/files/pay/" + text(item, "feecode"));
                    list.add(item);
                }
                reply.add("list", list);
                return reply;
            }
            case "getaccesstoken": {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.add(token);
                JsonObject reply = result(1, null);
                reply.addProperty("access_token", token);
                return reply;
            }
            case "gettemplclass": {
                JsonArray list = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("templclass")) {
                    JsonObject item = element.getAsJsonObject().deepCopy();
                    String icon = "/files/icon/" + text(item, "classid") + ".png";
                    files.computeIfAbsent(icon, k -> png(64, 64, color(k)));
                    item.addProperty("iconurl", "http://" + host + icon);
                    list.add(item);
                }
                JsonObject reply = result(1, null);
                reply.add("list", list);
                return reply;
            }
            case "gettemplate":
                return templates(request, host);
            case "gendial": {
                String serial = "S" + nextId.incrementAndGet();
                JsonObject submission = request.deepCopy();
                submission.addProperty("watch", watch);
                submissions.put(serial, submission);
                JsonObject reply = result(1, null);
                reply.addProperty("serial_no", serial);
                return reply;
            }
            case "querydial":
                return queryDial(watch, text(request, "serial_no"), host);
            case "getmydial": {
                List<JsonObject> own = dials.getOrDefault(watch, new ArrayList<>());
                return page(own, pageIndex(request));
            }
            case "delmydial": {
                JsonArray ids = request.getAsJsonArray("dial_id");
                List<JsonObject> own = dials.getOrDefault(watch, new ArrayList<>());
                int before = own.size();
                for (JsonElement id : ids) {
                    own.removeIf(dial -> text(dial, "dial_id").equals(id.getAsString()));
                }
                return own.size() < before ? result(1, null) : result(0, "no such dial");
            }
            default:
                return null;
        }
    }

    private JsonObject templates(JsonObject request, String host) throws IOException {
        String classId = text(request, "classid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("templates")) {
            JsonObject template = element.getAsJsonObject();
            if (classId != null && !classId.isEmpty() && !classId.equals(text(template, "classid"))) {
                continue;
            }
            String id = text(template, "id");
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", text(template, "name"));
            item.addProperty("preview", "http://" + host + serve("/files/template/" + id + ".png", png(120, 120, color(id))));
            item.addProperty("fres_url", "http://" + host + serve("/files/template/" + id + ".zip", templateZip(id)));
            item.addProperty("jar_url", "http://" + host + serve("/files/template/" + id + ".jar", zip("template.txt", id.getBytes(StandardCharsets.UTF_8))));
            JsonArray conf = new JsonArray();
            for (JsonElement c : template.getAsJsonArray("conf")) {
                JsonArray element3 = c.getAsJsonArray();
                String type = element3.get(0).getAsString();
                JsonObject entry = new JsonObject();
                entry.addProperty("i", String.valueOf(conf.size()));
                entry.addProperty("type", type);
                entry.add("x", position(type + "_x", element3.get(1).getAsInt()));
                entry.add("y", position(type + "_y", element3.get(2).getAsInt()));
                conf.add(entry);
            }
            item.add("conf", conf);
            list.add(item);
        }
        return page(list, pageIndex(request));
    }

    private JsonObject queryDial(int watch, String serial, String host) throws IOException {
        JsonObject submission = serial == null ? null : submissions.get(serial);
        if (submission == null || submission.get("watch").getAsInt() != watch) {
            return result(0, "no such dial");
        }
        JsonObject reply = result(1, null);
        // No dial is drawn here. On the first querydial for a serial, the submitted conf,
        // background and preview are packed into the dial's jar exactly as they were sent, and
        // every poll answers status "1", meaning ready.
        if (!submission.has("dial_id")) {
            String dialId = String.valueOf(nextId.incrementAndGet());
            byte[] preview = decode(submission, "local_preview");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                JsonObject conf = new JsonObject();
                conf.add("template_id", submission.get("template_id"));
                conf.add("conf", submission.get("conf"));
                put(zip, "conf.json", conf.toString().getBytes(StandardCharsets.UTF_8));
                put(zip, "background.jpg", decode(submission, "background"));
                put(zip, "preview.png", preview);
            }
            JsonObject dial = new JsonObject();
            dial.addProperty("dial_id", dialId);
            dial.addProperty("preview", "http://" + host + serve("/files/dial/" + dialId + ".png", preview));
            dial.addProperty("jar_url", "http://" + host + serve("/files/dial/" + dialId + ".jar", out.toByteArray()));
            dials.computeIfAbsent(watch, k -> new ArrayList<>()).add(0, dial);
            submission.addProperty("dial_id", dialId);
            submission.add("url", dial.get("jar_url"));
        }
        reply.addProperty("status", "1");
        reply.add("dial_id", submission.get("dial_id"));
        reply.add("url", submission.get("url"));
        return reply;
    }

    private Object picture(String name, String token, JsonObject request) {
        JsonObject reply = new JsonObject();
        reply.addProperty("log_id", String.valueOf(nextId.incrementAndGet()));
        if (token == null || !tokens.contains(token)) {
            reply.addProperty("error_code", "110");
            reply.addProperty("error_msg", "Access token invalid or no longer valid");
            return reply;
        }
        JsonObject result = new JsonObject();
        if (name.equals("txt2img")) {
            String text = text(request, "text");
            if (text == null || text.trim().isEmpty()) {
                reply.addProperty("error_code", "282003");
                reply.addProperty("error_msg", "missing parameters: text");
                return reply;
            }
            if (text.length() > PROMPT_LIMIT) {
                reply.addProperty("error_code", "282501");
                reply.addProperty("error_msg", "text too long");
                return reply;
            }
            // The prompt is only checked for presence and length and never shapes the picture. A
            // resolution that does not split into exactly two parts at "*" falls back to 512 by
            // 512, and two parts that are not integers make the request fail with a 400.
            String taskId = String.valueOf(nextId.incrementAndGet());
            String[] size = String.valueOf(text(request, "resolution")).split("\\*");
            taskSizes.put(taskId, size.length == 2 ? new int[]{Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim())} : new int[]{512, 512});
            taskPolls.put(taskId, 0);
            result.addProperty("taskId", taskId);
        } else if (name.equals("getImg")) {
            String taskId = text(request, "taskId");
            Integer polls = taskId == null ? null : taskPolls.get(taskId);
            if (polls == null) {
                reply.addProperty("error_code", "282004");
                reply.addProperty("error_msg", "no such task");
                return reply;
            }
            taskPolls.put(taskId, polls + 1);
            // A task's first getImg poll always answers waiting, and every later poll answers
            // done, whatever the size.
            if (polls == 0) {
                result.addProperty("status", 0);
                result.addProperty("waiting", "2s");
            } else {
                int[] size = taskSizes.get(taskId);
                result.addProperty("status", 1);
                // The link names the Baidu host over plain http, but the file lives in this
                // server's map. That map serves any /files/ path whatever the Host header says, so
                // the picture loads only when requests to that host reach this server through the
                // JVM's http proxy.
                result.addProperty("img", "http://aip.baidubce.com" + serve("/files/picture/" + taskId + ".png", png(size[0], size[1], color(taskId))));
            }
        } else {
            return null;
        }
        reply.add("data", result);
        return reply;
    }

    private Object account(String name, Map<String, String> query, JsonObject request, String host) {
        String watch = text(request, "watch_userid");
        String item = text(request, "buyitem");
        boolean isPaid = watch != null && item != null && paid.contains(watch + ":" + item);
        JsonObject reply = new JsonObject();
        JsonObject content = new JsonObject();
        switch (name) {
            case "getuserinfo":
                if (watch == null) {
                    reply.addProperty("status", "1");
                    reply.addProperty("message", "no watch_userid");
                    return reply;
                }
                reply.addProperty("status", "0");
                reply.addProperty("message", "ok");
                reply.addProperty("chargeurl", "http://" + host + "/charge?");
                content.addProperty("watch_userid", Integer.valueOf(watch));
                break;
            case "checkbuy":
                reply.addProperty("status", "0");
                reply.addProperty("message", isPaid ? "已购买" : "未购买");
                reply.addProperty("buyitem", item);
                content.addProperty("activate", isPaid ? 1 : 0);
                break;
            case "buy":
                reply.addProperty("status", "0");
                content.addProperty("result", isPaid ? 1 : -1);
                content.addProperty("err_msg", isPaid ? "ok" : "余额不足");
                break;
            case "getpayurl":
                reply.addProperty("ret", 0);
                reply.addProperty("url", "http://" + host + "/pay?product=" + query.get("product") + "&money=" + query.get("money"));
                reply.addProperty("cpparam", query.get("cpparam"));
                return reply;
            default:
                return null;
        }
        reply.add("data", content);
        return reply;
    }

    private JsonObject weather() {
        JsonObject w = data.getAsJsonObject("weather");
        JsonObject today = new JsonObject();
        today.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        today.addProperty("temperature", w.get("low").getAsInt() + "/" + w.get("high").getAsInt() + "℃");
        today.addProperty("weather", text(w, "weather"));
        JsonArray future = new JsonArray();
        future.add(today);
        JsonObject realtime = new JsonObject();
        realtime.addProperty("temperature", String.valueOf(w.get("now").getAsInt()));
        realtime.addProperty("wid", text(w, "wid"));
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "1");
        reply.add("future", future);
        reply.add("realtime", realtime);
        return reply;
    }

    private JsonObject page(List<JsonObject> all, int index) {
        JsonArray list = new JsonArray();
        int from = Math.min(index * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        for (JsonObject item : all.subList(from, to)) {
            list.add(item);
        }
        JsonObject reply = result(1, null);
        reply.addProperty("is_end", to >= all.size() ? 1 : 0);
        reply.add("list", list);
        return reply;
    }

    private static int pageIndex(JsonObject request) {
        String index = text(request, "page_index");
        return index == null ? 0 : Integer.parseInt(index);
    }

    private static JsonObject result(int result, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        if (message != null) {
            reply.addProperty("err_msg", message);
        }
        return reply;
    }

    private static JsonObject position(String name, int value) {
        JsonObject position = new JsonObject();
        position.addProperty("name", name);
        position.addProperty("value", value);
        return position;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static byte[] decode(JsonObject object, String key) {
        String value = text(object, key);
        return value == null ? new byte[0] : Base64.getMimeDecoder().decode(value);
    }

    private String serve(String path, byte[] content) {
        files.putIfAbsent(path, content);
        return path;
    }

    private byte[] templateZip(String id) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, "week.png", png(96, 32, new Color(0x3498db)));
            put(zip, "date.png", png(96, 32, new Color(0x2ecc71)));
            put(zip, "time.png", png(160, 64, new Color(0xf39c12)));
            put(zip, "aibg.png", png(64, 64, color(id)));
        }
        return out.toByteArray();
    }

    private static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, name, content);
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content);
        zip.closeEntry();
    }

    /** A plain placeholder picture: one solid colour of the given size. */
    private static byte[] png(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static Color color(String key) {
        return Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new ConcurrentHashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
