/*
 * Encrypts a request body in two layers and returns it as the two form fields a caller posts. The
 * text goes through ASEUtil.encrypt with the fixed nonce, and then again with a fresh random
 * 16-character key. That key is itself encrypted by RSAUtils and sent alongside.
 */
package com.privebex.encrypt;

import java.security.SecureRandom;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

/**
 * 网易加解密工具
 */
public class NetEaseEncrypt {

    public static final String PARAM = "params";
    public static final String ENCSECKEY = "encSecKey";
    private static String nonce = "0CoJUm6Qyw8W8jud";
    private static final SecureRandom RANDOM = new SecureRandom();


    public static Map<String,String> encrypt(String content){
        Map<String,String> maps = new HashedMap();
        try {
            // The key is drawn anew from SecureRandom on every call, using only ASCII digits and
            // letters.
            String secretKey = createSecretKey(16);
            String s = ASEUtil.encrypt(content, nonce);
            s = s.replaceAll(" ", "");
            String params = ASEUtil.encrypt(s, secretKey);
            params = params.replaceAll(" ", "");
            maps.put(PARAM, params);
            String encSecKey = RSAUtils.encrypt(secretKey);
            maps.put(ENCSECKEY, encSecKey);
        }catch (Exception e){
            e.printStackTrace();
        }

        return maps;
    }


    private static String createSecretKey(int len){
        String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int strLen = str.length();
        String result = "";
        for(int i = 0; i < len; i++){
            int index = RANDOM.nextInt(strLen);
            result += str.charAt(index);
        }

        return result;
    }

}
