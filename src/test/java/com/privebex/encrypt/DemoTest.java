/*
 * Runs Demo.main with the JVM's HTTP proxy properties pointing at a local HttpServer, which
 * records the request line and decodes the form body. It then checks that Demo posted the weapi
 * search with both encrypted fields in the expected shapes: 256 hex digits, and Base64 of whole
 * 16-byte blocks.
 */
package com.privebex.encrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class DemoTest {

    @Test
    void searchIsPostedThroughTheProxyWithBothFields() throws Exception {
        Map<String, String> form = new HashMap<>();
        String[] target = new String[1];
        HttpServer proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        proxy.createContext("/", exchange -> {
            // A request sent through a proxy carries the full absolute URL, which is why the
            // expected target includes the host.
            target[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
        });
        proxy.start();
        // The properties are cleared and the server is stopped in finally, so later code in the
        // same JVM does not send requests to a proxy that is gone.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        try {
            Demo.main(new String[0]);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        }

        assertEquals("POST http://music.163.com/weapi/cloudsearch/get/web?csrf_token=", target[0]);
        assertTrue(form.get(NetEaseEncrypt.ENCSECKEY).matches("[0-9a-f]{256}"));
        assertEquals(0, Base64.getDecoder().decode(form.get(NetEaseEncrypt.PARAM)).length % 16);
    }
}
