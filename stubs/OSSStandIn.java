/*
 * Stand-in for the Aliyun OSS server: a small working replacement, not Aliyun's code.
 * Keeps objects (bytes and content type) per bucket in memory and answers, path-style,
 * the four calls OSSClientHelper makes through the SDK: put, get, delete and list objects.
 * No signature checking. Run: java stubs/OSSStandIn.java [port]   (default 18000)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class OSSStandIn {

    static class StoredObject {
        byte[] data;
        String contentType;
        String etag;
        Date lastModified = new Date();
    }

    private static final Map<String, TreeMap<String, StoredObject>> BUCKETS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18000;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", OSSStandIn::handle);
        server.start();
        System.out.println("OSS stand-in listening on http://localhost:" + port);
    }

    /**
     * Requests are served without checking the Authorization signature, whereas OSS rejects a
     * request with a bad signature with 403.
     */
    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int slash = path.indexOf('/', 1);
            String bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
            String key = slash < 0 ? "" : path.substring(slash + 1);
            // A bucket that does not exist is created the first time it is used, unlike OSS, which
            // answers NoSuchBucket with 404.
            TreeMap<String, StoredObject> objects = BUCKETS.computeIfAbsent(bucket, b -> new TreeMap<>());
            synchronized (objects) {
                String method = ex.getRequestMethod();
                if ("GET".equals(method) && key.isEmpty()) {
                    list(ex, bucket, objects);
                } else if ("PUT".equals(method)) {
                    StoredObject o = new StoredObject();
                    o.data = ex.getRequestBody().readAllBytes();
                    o.contentType = ex.getRequestHeaders().getFirst("Content-Type");
                    o.etag = md5(o.data);
                    objects.put(key, o);
                    ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
                    send(ex, 200, null, new byte[0]);
                } else if ("GET".equals(method)) {
                    StoredObject o = objects.get(key);
                    if (o == null) {
                        String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                                + "<Message>The specified key does not exist.</Message><RequestId>0</RequestId>"
                                + "<HostId>localhost</HostId><Key>" + xml(key) + "</Key></Error>";
                        send(ex, 404, "application/xml", error.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                    rfc822.setTimeZone(TimeZone.getTimeZone("GMT"));
                    ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
                    ex.getResponseHeaders().set("Last-Modified", rfc822.format(o.lastModified));
                    send(ex, 200, o.contentType == null ? "application/octet-stream" : o.contentType, o.data);
                } else if ("DELETE".equals(method)) {
                    objects.remove(key);
                    send(ex, 204, null, null);
                } else {
                    // HEAD and any other method not handled here get 405, although OSS answers
                    // HEAD with the object's metadata.
                    send(ex, 405, null, new byte[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, null, new byte[0]);
        }
    }

    private static void list(HttpExchange ex, String bucket, TreeMap<String, StoredObject> objects) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        // Only marker and max-keys are read from the query; prefix and delimiter are ignored,
        // whereas OSS filters keys by prefix and groups them by delimiter.
        String marker = query.getOrDefault("marker", "");
        int maxKeys = query.containsKey("max-keys") ? Integer.parseInt(query.get("max-keys")) : 100;
        SimpleDateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso8601.setTimeZone(TimeZone.getTimeZone("UTC"));

        StringBuilder contents = new StringBuilder();
        String last = null;
        int count = 0;
        Map<String, StoredObject> after = marker.isEmpty() ? objects : objects.tailMap(marker, false);
        for (Map.Entry<String, StoredObject> e : after.entrySet()) {
            if (count == maxKeys) {
                break;
            }
            StoredObject o = e.getValue();
            contents.append("<Contents><Key>").append(xml(e.getKey())).append("</Key>")
                    .append("<LastModified>").append(iso8601.format(o.lastModified)).append("</LastModified>")
                    .append("<ETag>\"").append(o.etag).append("\"</ETag><Type>Normal</Type>")
                    .append("<Size>").append(o.data.length).append("</Size><StorageClass>Standard</StorageClass>")
                    .append("<Owner><ID>local</ID><DisplayName>local</DisplayName></Owner></Contents>");
            last = e.getKey();
            count++;
        }
        boolean truncated = last != null && objects.higherKey(last) != null;
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Name>" + xml(bucket) + "</Name>"
                + "<Prefix></Prefix><Marker>" + xml(marker) + "</Marker><MaxKeys>" + maxKeys + "</MaxKeys>"
                + "<Delimiter></Delimiter><IsTruncated>" + truncated + "</IsTruncated>"
                + (truncated ? "<NextMarker>" + xml(last) + "</NextMarker>" : "")
                + contents + "</ListBucketResult>";
        send(ex, 200, "application/xml", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
