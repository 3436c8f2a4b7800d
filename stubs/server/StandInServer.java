// StandInServer: a stand-in, for local runs and tests, for the app's account backend
// (/policy, /login, /vip/buy) and for the Aliyun OSS bucket that holds the templates
// (path-style ListObjects, GetObject, HeadObject; signatures are ignored).
// Run from the repo root: java stubs/server/StandInServer.java [port]   (default 18080)
// Data: stubs/server/policy.txt, and objects as files under stubs/server/bucket/<bucketName>/.

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.*;

public class StandInServer {
    static final Path DATA = Path.of("stubs", "server");
    static final Path BUCKETS = DATA.resolve("bucket");
    static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    /**
     * Every object gets this one fixed Last-Modified, and listings a fixed LastModified, where OSS
     * reports each object's own upload time.
     */
    static final String LAST_MODIFIED = "Thu, 01 Jan 2026 00:00:00 GMT";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("StandInServer listening on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            switch (path) {
                case "/policy" -> json(ex, "{\"code\":200,\"msg\":\"ok\",\"obj\":{\"privContent\":"
                        + q(Files.readString(DATA.resolve("policy.txt")).strip()) + "}}");
                case "/login" -> login(ex);
                case "/vip/buy" -> json(ex, "{\"code\":0,\"msg\":\"支付未完成，未开通会员\"}");
                default -> bucket(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", "internal error".getBytes()); } catch (IOException ignored) { }
        }
        ex.close();
    }

    static void login(HttpExchange ex) throws IOException {
        Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String user = form.getOrDefault("username", ""), pass = form.getOrDefault("password", "");
        if (user.isEmpty() || pass.isEmpty()) {
            json(ex, "{\"code\":0,\"msg\":\"用户名或密码不能为空\"}");
        } else {
            json(ex, "{\"code\":200,\"msg\":\"登录成功\",\"obj\":{\"username\":" + q(user)
                    + ",\"nickName\":" + q(user) + ",\"loginType\":\"1\"}}");
        }
    }

    static void bucket(HttpExchange ex, String rawPath) throws Exception {
        String p = rawPath.substring(1);
        int slash = p.indexOf('/');
        String name = slash < 0 ? p : p.substring(0, slash);
        String key = slash < 0 ? "" : decode(p.substring(slash + 1).replace("+", "%2B"));
        Path dir = BUCKETS.resolve(name).normalize();
        Path file = dir.resolve(key).normalize();
        // Only reads are served; OSS also takes PUT, POST and DELETE on objects, which get 405
        // here.
        if (!ex.getRequestMethod().matches("GET|HEAD")) {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed.");
        } else if (!name.matches("[a-z0-9-]+") || !Files.isDirectory(dir)) {
            error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.");
        } else if (key.isEmpty()) {
            list(ex, name, dir, params(ex.getRequestURI().getRawQuery()));
        } else if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.");
        } else {
            byte[] data = Files.readAllBytes(file);
            // The Content-Type is guessed from the key's ending, where OSS returns the type stored
            // with the object at upload.
            String type = key.endsWith(".png") ? "image/png"
                    : key.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            ex.getResponseHeaders().set("ETag", etag(data));
            ex.getResponseHeaders().set("Last-Modified", LAST_MODIFIED);
            // A Range header is ignored and the whole object always comes back with 200, where OSS
            // answers a range with 206 and only that part.
            send(ex, 200, type, data);
        }
    }

    static void list(HttpExchange ex, String name, Path dir, Map<String, String> query) throws Exception {
        String prefix = query.getOrDefault("prefix", ""), marker = query.getOrDefault("marker", "");
        // max-keys has no upper bound here; OSS also defaults it to 100 but limits it to 1000.
        int max = Integer.parseInt(query.getOrDefault("max-keys", "100"));
        boolean url = "url".equals(query.get("encoding-type"));
        TreeMap<String, Path> keys = new TreeMap<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir)) { files = walk.filter(Files::isRegularFile).toList(); }
        for (Path f : files) {
            String k = dir.relativize(f).toString().replace(File.separatorChar, '/');
            if (k.startsWith(prefix) && k.compareTo(marker) > 0) keys.put(k, f);
        }
        StringBuilder contents = new StringBuilder();
        String last = ""; int n = 0;
        for (Map.Entry<String, Path> e : keys.entrySet()) {
            if (n++ == max) break;
            last = e.getKey();
            contents.append("<Contents><Key>").append(x(url ? enc(last) : last))
                    .append("</Key><LastModified>2026-01-01T00:00:00.000Z</LastModified><ETag>")
                    .append(etag(Files.readAllBytes(e.getValue()))).append("</ETag><Type>Normal</Type><Size>")
                    .append(Files.size(e.getValue())).append("</Size><StorageClass>Standard</StorageClass>")
                    .append("<Owner><ID>0</ID><DisplayName>0</DisplayName></Owner></Contents>");
        }
        boolean truncated = keys.size() > max;
        // Delimiter is always empty and no CommonPrefixes are built, so every key under the prefix
        // is listed flat, whereas OSS groups keys by the delimiter a request gives.
        String body = XML + "<ListBucketResult><Name>" + x(name) + "</Name><Prefix>" + x(url ? enc(prefix) : prefix)
                + "</Prefix><Marker>" + x(url ? enc(marker) : marker) + "</Marker><MaxKeys>" + max
                + "</MaxKeys><Delimiter></Delimiter>" + (url ? "<EncodingType>url</EncodingType>" : "")
                + "<IsTruncated>" + truncated + "</IsTruncated>"
                + (truncated ? "<NextMarker>" + x(url ? enc(last) : last) + "</NextMarker>" : "")
                + contents + "</ListBucketResult>";
        send(ex, 200, "application/xml", body.getBytes(StandardCharsets.UTF_8));
    }

    static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String body = XML + "<Error><Code>" + code + "</Code><Message>" + x(message)
                + "</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>";
        send(ex, status, "application/xml", body.getBytes(StandardCharsets.UTF_8));
    }

    static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        // Request ids are always 0, where OSS gives each request its own id.
        h.set("x-oss-request-id", "0");
        if (ex.getRequestMethod().equals("HEAD")) {
            h.set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    static String etag(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
        return sb.append('"').toString();
    }

    static String x(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(c == '\n' ? "\\n" : String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
