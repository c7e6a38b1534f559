/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the result as Base64, using a
 * fixed IV and a key given by the caller.
 */
package com.privebex.encrypt;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具（网易weapi）
 */
public class ASEUtil {

    private static final String IV = "0102030405060708";

    /**
     * AES/CBC/PKCS5Padding 加密
     *
     * @param content 明文
     * @param key     16位密钥
     * @return Base64编码的密文
     * @throws Exception
     */
    public static String encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
        // bytes long or init throws; a 16-character ASCII key gives AES-128.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(IV.getBytes("UTF-8")));
        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(encrypted);
    }
}
