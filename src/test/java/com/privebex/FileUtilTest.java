/*
 * Tests FileUtil on files in a JUnit temporary directory: renaming onto a file that already
 * exists, rejecting an empty source path, making a file executable, and building paths relative to
 * a base string.
 */
package com.privebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {

    @TempDir
    Path dir;

    @Test
    void renameReplacesExistingTarget() throws Exception {
        Path origin = Files.write(dir.resolve("origin.txt"), "new".getBytes(StandardCharsets.UTF_8));
        Path target = Files.write(dir.resolve("target.txt"), "old".getBytes(StandardCharsets.UTF_8));

        // The target already exists with other content, so success here means the target was
        // overwritten and the origin was removed.
        assertTrue(FileUtil.renameTo(origin.toString(), target.toString()));
        assertFalse(Files.exists(origin));
        assertEquals("new", new String(Files.readAllBytes(target), StandardCharsets.UTF_8));

        Exception e = assertThrows(Exception.class, () -> FileUtil.renameTo("", target.toString()));
        assertEquals("原文件路径为空", e.getMessage());
    }

    @Test
    void chmodAndRelativePath() throws Exception {
        File file = Files.createFile(dir.resolve("a.sh")).toFile();
        assertTrue(FileUtil.chmod(file));
        assertTrue(file.canExecute());

        // A directory's relative path ends with a slash; with an empty base, the file's own path
        // comes back unchanged.
        assertEquals("sub/", FileUtil.getRelativePath(Files.createDirectory(dir.resolve("sub")).toFile(), dir.toString() + "/"));
        assertEquals(file.getPath(), FileUtil.getRelativePath(file, ""));
    }
}
