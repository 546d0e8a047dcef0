// Stand-in for the college's server, which can't be had: a small HTTP server (JDK httpserver) that answers
// every NetworkService call at the path that is its method name, keeping its records in memory, one table per
// kind of record, with reference data from ../../seed.json. Start: Server <port>.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {
    public interface Route { Object handle(Req r) throws Exception; }

    /** A request: its form fields (url-encoded or multipart) and its uploaded files, in order. */
    public static class Req {
        public final Map<String, String> f = new HashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public String base;   // e.g. http://127.0.0.1:8080/ : uploaded files are served at base + "files/" + name
        public String get(String k) { String v = f.get(k); return v == null ? "" : v; }
        public boolean has(String k) { return !get(k).trim().isEmpty(); }
    }
    public static class Upload { public String field, name, url; public byte[] bytes; }

    public final Db db;
    public final Map<String, Route> routes = new HashMap<>();
    final Path uploads;
    HttpServer http;

    public Server() throws IOException {
        db = new Db(seed());
        uploads = Files.createTempDirectory("college-uploads");
        AuthRoutes.register(this);
        StudentRoutes.register(this);
        FeedbackRoutes.register(this);
        CertificateRoutes.register(this);
        AdmissionRoutes.register(this);
        StaffRoutes.register(this);
        StaffMoreRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        Server s = new Server().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("college server stand-in on " + s.baseUrl() + "api/");
    }

    /** Listens on 127.0.0.1:port (0 = any free port). */
    public Server start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() { http.stop(0); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    static Map<String, List<Map<String, Object>>> seed() throws IOException {
        InputStream in = Server.class.getResourceAsStream("/seed.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/backend/seed.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        }
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int code = 200;
        String type = "application/json";
        try {
            if (path.startsWith("/files/")) {
                Path p = uploads.resolve(path.substring(7)).normalize();
                // files that the seed's rows name are shipped in stubs/backend/files/
                if (!Files.exists(p)) p = uploads.resolve(Paths.get("stubs/backend/files").toAbsolutePath().resolve(path.substring(7)).normalize());
                if (!Files.exists(p) || !(p.startsWith(uploads) || p.startsWith(Paths.get("stubs/backend/files").toAbsolutePath()))) { code = 404; out = "not found".getBytes(); type = "text/plain"; }
                else { out = Files.readAllBytes(p); type = "application/octet-stream"; }
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                Route route = routes.get(name);
                if (route == null) {
                    code = 404;
                    out = new Gson().toJson(reply(404, "No such call: " + name, null)).getBytes(StandardCharsets.UTF_8);
                } else {
                    Req r = parse(ex);
                    out = new Gson().toJson(route.handle(r)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            code = 500;
            out = new Gson().toJson(reply(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r);
        if (ct.startsWith("multipart/")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        else form(new String(body, StandardCharsets.UTF_8), r);
        return r;
    }

    static void form(String s, Req r) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            r.f.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    void multipart(byte[] body, String boundary, Req r) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String field = attr(head, "name"), file = attr(head, "filename");
            if (file == null) r.f.put(field, new String(content, StandardCharsets.UTF_8));
            else {
                Upload u = new Upload();
                u.field = field;
                u.name = System.nanoTime() + "_" + Paths.get(file).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
                u.bytes = content;
                Files.write(uploads.resolve(u.name), content);
                u.url = r.base + "files/" + u.name;
                r.files.add(u);
            }
            pos = next;
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 2;
        return head.substring(s, head.indexOf('"', s));
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The JSON envelope every answer has: statusCode, message, data. */
    public static Map<String, Object> reply(int statusCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", statusCode);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }
    public static Map<String, Object> ok(String message, Object data) { return reply(200, message, data); }
    public static Map<String, Object> fail(String message) { return reply(400, message, null); }
    /** A list answer: the rows, or 404 "No data found" when there are none. */
    public static Map<String, Object> list(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? reply(404, "No data found", null) : ok("Success", rows);
    }

    /** The user the request's userid names, or null. */
    public static Map<String, Object> user(Server s, Req r) {
        return r.has("userid") ? s.db.find("users", "userid", r.get("userid")) : null;
    }
}
