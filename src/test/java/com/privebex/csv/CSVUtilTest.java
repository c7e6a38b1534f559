/*
 * Writes a two-line UTF-8 CSV file with a non-ASCII name into a temporary directory. It checks
 * that importCsv returns the lines unchanged, and returns an empty list for a file that does not
 * exist.
 */
package com.privebex.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSVUtilTest {

    @TempDir
    Path dir;

    @Test
    void importsLinesInOrderAndNothingForMissingFile() throws Exception {
        List<String> lines = Arrays.asList("序号,学号,姓名", "1,2013001,张三");
        Path csv = Files.write(dir.resolve("团员.csv"), lines, StandardCharsets.UTF_8);

        assertEquals(lines, CSVUtil.importCsv(csv.toFile()));
        assertTrue(CSVUtil.importCsv(dir.resolve("missing.csv").toFile()).isEmpty());
    }
}
