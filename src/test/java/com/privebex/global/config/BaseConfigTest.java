/*
 * Checks that genJS, given Demo.class and a version, writes a comment header with that version
 * followed by the commented var line for the annotated field.
 */
package com.privebex.global.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BaseConfigTest {

    @Test
    void genJSWritesAnnotatedFields() {
        assertEquals("/*\n * \n * BaseConfig.js v1.0.0\n * author: com.privebex\n * \n */\n"
                        + "\n// 资源文件地址\nvar CONFIG_PATH = 'http://localhost:8080/web_demo/config/';\n",
                BaseConfig.genJS(Demo.class, "1.0.0"));
    }
}
