/*
 * Builds a song search request and prints the reply: the lowercased name and the singers are
 * joined by a space, Java-escaped, wrapped into a JSON body, turned into a parameter map by
 * NetEaseEncrypt.encrypt and posted with HttpUtil.post.
 */
package com.privebex.encrypt;

import java.util.Map;

import com.privebex.HttpUtil;
import org.apache.commons.lang.StringEscapeUtils;

public class Demo {
    private String searchUrl = "http://music.163.com/weapi/cloudsearch/get/web?csrf_token=";
    private String searchKeyWordPre = "{\"s\":\"";
    private String searchKeyWordSuffix = "\",\"type\":1,\"limit\":30,\"total\":\"true\",\"offset\":0,\"csrf_token\":\"\"}";

    public static void main(String[] args) {
        Demo demo = new Demo();
        demo.testEncrypt();
    }

    public void testEncrypt(){
        String name = "成都";
        String singers  = "赵雷";
        String param = StringEscapeUtils.escapeJava(generateKeyword(name, singers));
        String keyword = searchKeyWordPre + param +searchKeyWordSuffix;
        Map<String, String> params = NetEaseEncrypt.encrypt(keyword);
        try {
            String data = HttpUtil.post(searchUrl, params);
            System.out.println(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String generateKeyword(String name, String singers){
        return name.toLowerCase() + " " + singers;
    }

}
