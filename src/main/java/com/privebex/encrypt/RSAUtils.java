/*
 * Encrypts a short text with textbook RSA in big-integer arithmetic on a built-in modulus and
 * exponent. The text is reversed, read as a hex number made of its character codes, raised to the
 * exponent modulo the modulus, and printed as 256 hex digits.
 */
package com.privebex.encrypt;

import java.math.BigInteger;

import org.apache.commons.lang.StringUtils;

/**
 * RSA加解密工具
 */
public class RSAUtils {
    //密钥1
    private static final String PUBLIC_KEY = "010001";
    //密钥2
    private static final String MODULUS = "00e0b509f6259df8642dbc35662901477df22677ec152b5ff68ace615bb7b725152b3ab17a876aea8a5aa76d2e417629ec4ee341f56135fccf695280104e0312ecbda92557c93870114af6c9d05c4f7f0c3685b7a46bee255932575cce10b424d813cfe4875d3e82047b97ddef52741d546b8e289dc6935b3ece0462db0a22b8e7";

    /**
     * rsa encrypt
     * @param content
     * @return
     * @throws Exception
     */
    public static String encrypt(String content) throws Exception{

        // Reversal happens before hex conversion, so the last input character becomes the most
        // significant digits of the number.
        String revText = strRev(content);
        BigInteger keyText = bcHexDec(strToHex(revText));
        BigInteger exponent = bcHexDec(PUBLIC_KEY);
        BigInteger modulus =  bcHexDec(MODULUS);
        String key =  keyText.modPow(exponent,modulus).toString(16);

        // toString(16) drops leading zeros, so the result is padded back to a fixed 256
        // characters.
        return StringUtils.leftPad(key, 256, '0');
    }



    public static String strRev(String str) {
        StringBuffer sb = new StringBuffer(str);
        return sb.reverse().toString();
    }






    public static String strToHex(String str){

        StringBuffer stringBuffer = new StringBuffer();

        if(StringUtils.isEmpty(str)){
            return "";
        }

        int len = str.length();
        for(int i=0;i<len;i++){
            // Each character adds its code point in hex without leading zeros, for example "ab"
            // gives "6162"; ASCII letters and digits always take exactly two digits.
            int value = str.charAt(i);
            String hex = Integer.toHexString(value);
            stringBuffer.append(hex);
        }

        return stringBuffer.toString();
    }


    public static BigInteger bcHexDec(String str){
        BigInteger dec = BigInteger.valueOf(0);

        if(StringUtils.isEmpty(str)){
            return  dec;
        }

        int len = str.length();
        BigInteger big16 = BigInteger.valueOf(16);
        for(int i = 0;i < len; i++){

            BigInteger pow = big16.pow(len - i - 1);
            // Digits are weighted by descending powers of 16, e.g. "1a" gives 1*16 + 10 = 26; an
            // empty string gives 0, and a non-hex character makes parseInt throw
            // NumberFormatException.
            int value = Integer.parseInt(str.charAt(i)+"", 16);

            BigInteger temp = pow.multiply(BigInteger.valueOf(value));

            dec = dec.add(temp);
        }

        return dec;
    }

    /**
     * Appends c until the string reaches strLength, e.g. ("ab", 4, '0') gives "ab00"; a string
     * already that long is returned as is.
     */
    public static String strPadRight(String str, int strLength, char c){
        int len = str.length();
        if(len<strLength){
            StringBuffer sb = new StringBuffer();
            sb.append(str);
            while (len<strLength){
                sb.append(c);
                len++;
            }
            str = sb.toString();
        }

        return str;
    }
}
