/*
 * Runs HttpUtil against a JDK HttpServer on a free local port. Its /echo context replies with the
 * request method, the query and the body, so each assertion shows what HttpUtil actually sent.
 */
package com.privebex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HttpUtilTest {

    private static HttpServer server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // getQuery returns null when the request has no query, which is why the replies to
            // POST requests start with "POST null".
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort() + "/echo";
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    @Test
    void getPostAndDownload() throws Exception {
        assertEquals("GET q=1 ", HttpUtil.get(base + "?q=1"));
        // A string body is sent as it is, in UTF-8, without form encoding.
        assertEquals("POST null 名=值", HttpUtil.post(base, "名=值"));
        try (InputStream in = HttpUtil.download(base + "?f=a")) {
            assertEquals("GET f=a ", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    void postMapIsFormEncoded() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("params", "a+b/c=");
        params.put("key", "成 都&");
        // Map entries are URL-encoded in insertion order: plus, slash, equals and ampersand become
        // percent escapes, a space becomes a plus, and the Chinese characters become their UTF-8
        // bytes.
        assertEquals("POST null params=a%2Bb%2Fc%3D&key=%E6%88%90+%E9%83%BD%26", HttpUtil.post(base, params));
    }
}
