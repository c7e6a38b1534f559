/*
 * Plain stand-in for NetEase's weapi search (music.163.com), not NetEase's service: it searches nothing.
 * Reached as an HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>), it answers
 * POST /weapi/cloudsearch/get/web by checking the two encrypted form fields it receives:
 * encSecKey must be 256 hex digits, params Base64 of whole 16-byte AES blocks.
 * Run: java stubs/NetEaseStandIn.java [port]   (default 18080)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class NetEaseStandIn {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/weapi/cloudsearch/get/web", NetEaseStandIn::search);
        server.start();
        System.out.println("NetEase weapi stand-in listening as HTTP proxy on localhost:" + port);
    }

    private static void search(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String params = form.getOrDefault("params", "");
        String encSecKey = form.getOrDefault("encSecKey", "");
        String answer;
        if (!"POST".equals(ex.getRequestMethod())) {
            answer = "{\"code\":400,\"msg\":\"POST only\"}";
        } else if (!encSecKey.matches("[0-9a-f]{256}")) {
            answer = "{\"code\":400,\"msg\":\"encSecKey is not 256 hex digits\"}";
        } else if (!isAesBlocks(params)) {
            answer = "{\"code\":400,\"msg\":\"params is not Base64 of whole 16-byte AES blocks\"}";
        } else {
            // Unlike the real search, which returns matching songs, this reply holds only the
            // lengths of the two fields.
            answer = "{\"code\":200,\"params\":" + params.length() + ",\"encSecKey\":" + encSecKey.length() + "}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        System.out.println(ex.getRequestURI() + " -> " + answer);
    }

    private static boolean isAesBlocks(String params) {
        try {
            int length = Base64.getDecoder().decode(params).length;
            return length > 0 && length % 16 == 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
