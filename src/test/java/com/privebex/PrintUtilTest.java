/*
 * Redirects System.out to a buffer to check that PrintUtil.print writes nothing when its flag is
 * false, and otherwise writes the message followed by the calling class, method and line.
 */
package com.privebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class PrintUtilTest {

    @Test
    void printsMessageAndCallStackOnlyWhenDebug() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            PrintUtil.print("hidden", false);
            assertEquals("", out.toString("UTF-8"));
            PrintUtil.print("shown", true);
        } finally {
            // Restoring System.out in finally means a failure inside the try cannot leave later
            // output going into the buffer.
            System.setOut(stdout);
        }
        String line = out.toString("UTF-8").trim();
        assertTrue(line.startsWith("shown || "), line);
        assertTrue(line.endsWith(" -> " + PrintUtilTest.class.getName() + "类中printsMessageAndCallStackOnlyWhenDebug方法，第21行"), line);
    }
}
