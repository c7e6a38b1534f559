/*
 * Starts a separate JVM running stubs/OSSStandIn.java on the port of the endpoint in
 * oss.properties and waits until it accepts connections. It then drives OSSClientHelper through
 * uploads, paged listing, download, delete and a second upload, and kills the process at the end.
 * Objects stay in that process's memory, so each step sees the results of the steps before it.
 */
package com.privebex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.aliyun.oss.model.OSSObjectSummary;

/**
 * Runs OSSClientHelper, as shipped with oss.properties, against stubs/OSSStandIn.java.
 */
class OSSClientHelperTest {

    private static Process standIn;

    @BeforeAll
    static void startStandIn() throws Exception {
        URL endpoint = new URL(PropertiesUtil.getProperties("oss.properties").getProperty("endpoint"));
        // The source path is relative, so the tests must run with the project root as the working
        // directory; inheritIO sends the child's output into the test output.
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OSSStandIn.java",
                String.valueOf(endpoint.getPort())).inheritIO().start();
        // Tries the port every 100 ms; the attempt with i equal to 300, about 30 seconds in,
        // throws the connection error again and fails the whole class.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket(endpoint.getHost(), endpoint.getPort())) {
                return;
            } catch (Exception e) {
                if (i == 300) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @AfterAll
    static void stopStandIn() {
        standIn.destroy();
    }

    @Test
    void uploadListDownloadDelete(@TempDir Path dir) throws Exception {
        OSSClientHelper helper = new OSSClientHelper();
        String bucket = OSSClientHelper.BUCKET;
        // more objects than one listing page (200) holds
        for (int i = 0; i < 201; i++) {
            byte[] data = ("文件" + i).getBytes(StandardCharsets.UTF_8);
            // The %03d format keeps the keys in numeric order when sorted as text, so a listing
            // sorted by key puts 000 first and 200 last.
            helper.upload(bucket, String.format("dir/%03d.txt", i), new ByteArrayInputStream(data), "text/plain");
        }

        // Reaching all 201 keys requires getAllObjects to follow the truncated listing to a second
        // page.
        List<String> keys = helper.getAllObjects(bucket).stream().map(OSSObjectSummary::getKey).collect(Collectors.toList());
        assertEquals(201, keys.size());
        assertEquals("dir/000.txt", keys.get(0));
        assertEquals("dir/200.txt", keys.get(200));

        Path target = dir.resolve("sub/7.txt");
        assertEquals(true, helper.download(bucket, "dir/007.txt", target.toString()));
        assertArrayEquals("文件7".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(target));

        helper.delete(bucket, "dir/007.txt");
        assertNull(helper.get(bucket, "dir/007.txt"));
        assertEquals(false, helper.download(bucket, "dir/007.txt", target.toString()));
        assertEquals(200, helper.getAllObjects(bucket).size());

        // available() of this stream counts only its first part
        helper.upload(bucket, "dir/007.txt", new SequenceInputStream(new ByteArrayInputStream("hello ".getBytes()),
                new ByteArrayInputStream("world".getBytes())), "text/plain");
        // The download below proves that all 11 bytes were stored, not just the 6 bytes of the
        // first part.
        helper.download(bucket, "dir/007.txt", target.toString());
        assertEquals("hello world", new String(Files.readAllBytes(target)));
        helper.shutdown();
    }

    @Test
    void missingPropertiesFail() {
        // PropertiesUtil throws an exception naming the resource when the file cannot be loaded.
        Exception e = assertThrows(Exception.class, () -> PropertiesUtil.getProperties("missing.properties"));
        assertEquals("fail to load property:missing.properties", e.getMessage());
    }
}
