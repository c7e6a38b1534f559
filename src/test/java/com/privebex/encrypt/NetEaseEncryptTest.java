/*
 * Checks the layers of NetEaseEncrypt. The AES helper decrypts back with the same key and IV, and
 * params has the size of AES applied to the Base64 of an inner AES result. encSecKey has 256 hex
 * digits, each call gives different output, and RSAUtils.encrypt matches raw RSA of the reversed
 * key.
 */
package com.privebex.encrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class NetEaseEncryptTest {

    private static final String CONTENT = "{\"s\":\"成都 赵雷\",\"type\":1}";

    @Test
    void aesLayerDecryptsWithKeyAndFixedIv() throws Exception {
        String key = "0CoJUm6Qyw8W8jud";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.UTF_8)));
        // Decrypting with the same key and IV gives back the exact JSON, including the Chinese
        // text, which shows that ASEUtil encodes the input as UTF-8.
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(ASEUtil.encrypt(CONTENT, key)));
        assertEquals(CONTENT, new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    void encryptGivesTwoAesLayersAndPaddedRsaKey() throws Exception {
        Map<String, String> first = NetEaseEncrypt.encrypt(CONTENT);
        Map<String, String> second = NetEaseEncrypt.encrypt(CONTENT);

        // the second AES layer wraps the Base64 text of the first one
        int innerLength = ASEUtil.encrypt(CONTENT, "0CoJUm6Qyw8W8jud").length();
        // PKCS5 always adds 1 to 16 bytes of padding, so n bytes pad to (n/16+1)*16; for example,
        // 44 characters of inner Base64 give 48 bytes.
        assertEquals((innerLength / 16 + 1) * 16, Base64.getDecoder().decode(first.get(NetEaseEncrypt.PARAM)).length);
        assertTrue(first.get(NetEaseEncrypt.ENCSECKEY).matches("[0-9a-f]{256}"));
        // a fresh random secret key each time
        assertNotEquals(first.get(NetEaseEncrypt.ENCSECKEY), second.get(NetEaseEncrypt.ENCSECKEY));
        assertNotEquals(first.get(NetEaseEncrypt.PARAM), second.get(NetEaseEncrypt.PARAM));


        // this key's RSA result is below 16^255, so its hex needs a leading zero
        String secKey = "0000000000000016";
        Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger("e0b509f6259df8642dbc35662901477df22677ec152b5ff68ace615bb7b725152b3ab17a876aea8a5aa76d2e417629ec4ee341f56135fccf695280104e0312ecbda92557c93870114af6c9d05c4f7f0c3685b7a46bee255932575cce10b424d813cfe4875d3e82047b97ddef52741d546b8e289dc6935b3ece0462db0a22b8e7", 16),
                BigInteger.valueOf(0x10001))));
        // RSAUtils reverses the key string before encrypting it, and the expected value is raw RSA
        // with no padding applied to the UTF-8 bytes of the reversed string.
        byte[] reversed = RSAUtils.strRev(secKey).getBytes(StandardCharsets.UTF_8);
        // The %0256x format pads the expected hex on the left to the fixed width of 256 digits.
        assertEquals(String.format("%0256x", new BigInteger(1, rsa.doFinal(reversed))), RSAUtils.encrypt(secKey));
    }
}
