package com.privebex.encrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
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
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(ASEUtil.encrypt(CONTENT, key)));
        assertEquals(CONTENT, new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    void encryptGivesTwoAesLayersAndPaddedRsaKey() throws Exception {
        Map<String, String> first = NetEaseEncrypt.encrypt(CONTENT);
        Map<String, String> second = NetEaseEncrypt.encrypt(CONTENT);

        // the second AES layer wraps the Base64 text of the first one
        int innerLength = ASEUtil.encrypt(CONTENT, "0CoJUm6Qyw8W8jud").length();
        assertEquals((innerLength / 16 + 1) * 16, Base64.getDecoder().decode(first.get(NetEaseEncrypt.PARAM)).length);
        assertTrue(first.get(NetEaseEncrypt.ENCSECKEY).matches("[0-9a-f]{256}"));
        // a fresh random secret key each time
        assertNotEquals(first.get(NetEaseEncrypt.ENCSECKEY), second.get(NetEaseEncrypt.ENCSECKEY));
        assertNotEquals(first.get(NetEaseEncrypt.PARAM), second.get(NetEaseEncrypt.PARAM));

        assertEquals("1f000", RSAUtils.strPadRight("1f", 5, '0'));
    }
}
