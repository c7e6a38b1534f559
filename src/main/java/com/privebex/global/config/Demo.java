/*
 * Prints the JavaScript that BaseConfig.genJS produces for this class, whose only annotated field
 * is CONFIG_PATH, with version 1.0.0.
 */
package com.privebex.global.config;

public class Demo extends BaseConfig {

    @JSFiled(type= JSFiled.TYPE.STRING,note = "资源文件地址")
    public static final String CONFIG_PATH = "http://localhost:8080/web_demo/config/";

    public static void main(String[] args) {
        System.out.println(genJS(Demo.class, "1.0.0"));
    }
}
