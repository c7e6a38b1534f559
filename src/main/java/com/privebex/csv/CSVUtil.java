/*
 * Reads a UTF-8 text file into a list with one string per line, without splitting fields at
 * commas. A read error is printed, and the lines read before the failure are still returned.
 */
package com.privebex.csv;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * CSV工具
 */
public class CSVUtil {

    /**
     * 导入CSV文件
     *
     * @param file CSV文件(UTF-8)
     * @return 文件的每一行，读取失败时返回已读到的行
     */
    public static List<String> importCsv(File file) {
        List<String> dataList = new ArrayList<String>();
        BufferedReader br = null;
        try {
            // A missing file makes the FileInputStream constructor throw FileNotFoundException,
            // which is an IOException and is caught below, so the caller gets an empty list
            // instead of an exception.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                dataList.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dataList;
    }
}
