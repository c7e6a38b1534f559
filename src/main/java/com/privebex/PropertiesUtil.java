/*
 * Loads a properties file from the classpath through the context class loader, turning any failure
 * into an Exception that names the file.
 */
package com.privebex;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {

    /**
     * 获取属性配置对象
     *
     * @param file 文件名
     * @return 属性配置对象
     * @throws Exception 文件不存在或加载失败
     */
    public static Properties getProperties(String file) throws Exception {
        Properties prop = new Properties();
        try {
            // A missing resource gives a null stream, which load rejects, so that case also ends
            // as "fail to load property".
            InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(file);
            prop.load(inputStream);
            return prop;
        } catch (Exception e) {
            throw new Exception("fail to load property:" + file);
        }
    }

}
