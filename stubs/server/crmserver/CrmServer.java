// Stand-in for the CRM server (the real one can't be had): the JDK's HttpServer answering every path the app calls
// from an in-memory store loaded from seed.json, in the shapes the app's callers parse.
package crmserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CrmServer {
    public interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** A request's fields (query, form or multipart) and uploaded files. */
    public static class Req {
        public final Map<String, String> f = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String body = "";

        public String get(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }
    }

    public static final Gson GSON = new Gson();
    public final JsonObject store;
    /** Files uploaded through /upload, served under /files/ like the seeded ones. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    public CrmServer(int port) throws Exception {
        store = load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        StartApi.register(this);
        CommonApi.register(this);
        DailyApi.register(this);
        PlanApi.register(this);
        ReviewApi.register(this);
        MessageApi.register(this);
        QuestionnaireApi.register(this);
        ReportApi.register(this);
        CustomerApi.register(this);
        SsdmApi.register(this);
        BusinessApi.register(this);
        SettingApi.register(this);
        MorningVisitApi.register(this);
        TaskApi.register(this);
    }

    public static CrmServer start(int port) throws Exception {
        CrmServer s = new CrmServer(port);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] a) throws Exception {
        CrmServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8089);
        System.out.println("CRM server stand-in at " + s.url());
    }

    /** Registers a handler for the last segment of a path, e.g. "login" for /CrmAPI/V2/login. */
    public void on(String name, Handler h) {
        handlers.put(name, h);
    }

    // ---- the store ----

    static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    public static String today() {
        return day(0, "yyyy-MM-dd");
    }

    /** seed.json with "${today}", "${today+N}" / "${today-N}" and "${month}" put as dates relative to today. */
    private static JsonObject load() throws Exception {
        String s = new String(Files.readAllBytes(new File(dir(), "seed.json").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\$\\{today([+-]\\d+)?}").matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, day(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", "")), "yyyy-MM-dd"));
        }
        m.appendTail(out);
        return JsonParser.parseString(out.toString().replace("${month}", day(0, "yyyy-MM"))).getAsJsonObject();
    }

    static File dir() {
        File d = new File("stubs/server");
        return d.isDirectory() ? d : new File(System.getProperty("crm.seed.dir", "."));
    }

    public JsonArray list(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    public String nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) max = Math.max(max, Integer.parseInt(o.get("id").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    // ---- answers ----

    /** {code:"0", message, system_date, key: value}, as CrmOkHttpCallBack(key) and the beans' getters read it. */
    public static JsonObject ok(String key, Object value) {
        JsonObject o = fail("0", "成功");
        if (key != null) o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("system_date", today());
        return o;
    }

    // ---- HTTP ----

    private void serve(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath();
            byte[] out;
            String type = "application/json; charset=utf-8";
            String name = path.substring(path.lastIndexOf('/') + 1);
            File file = new File(dir(), "files/" + name);
            if (path.contains("/files/") && (file.isFile() || uploads.containsKey(name))) {
                out = uploads.containsKey(name) ? uploads.get(name) : Files.readAllBytes(file.toPath());
                type = "application/octet-stream";
            } else if (path.contains("/files/")) {
                x.sendResponseHeaders(404, -1);
                return;
            } else {
                Handler h = handlers.get(path.substring(path.lastIndexOf('/') + 1));
                Req r = parse(x);
                JsonObject answer = h == null ? fail("404", "no such path: " + path) : h.handle(r);
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(200, out.length);
            try (OutputStream o = x.getResponseBody()) {
                o.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] out = fail("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
                x.sendResponseHeaders(200, out.length);
                x.getResponseBody().write(out);
            } catch (Exception ignored) {
            }
        } finally {
            x.close();
        }
    }

    private static Req parse(HttpExchange x) throws Exception {
        Req r = new Req();
        fields(r, x.getRequestURI().getRawQuery());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = x.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            multipart(r, b.toByteArray(), "--" + ct.substring(ct.indexOf("boundary=") + 9));
        } else if (ct.contains("json")) {
            r.body = b.toString("UTF-8");
            JsonElement e = JsonParser.parseString(r.body);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    r.f.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
                }
            }
        } else {
            fields(r, b.toString("UTF-8"));
        }
        return r;
    }

    private static void fields(Req r, String s) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
