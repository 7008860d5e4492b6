/*
 * Builds the request check code from a timestamp plus Constants.secret_key through
 * StringTools.md5. Also DES-encrypts text with a caller-supplied key and returns the Base64 of the
 * cipher bytes.
 */
package com.dalbevio.edu.utils;

import android.util.Base64;

import com.dalbevio.edu.data.Constants;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class EncryptUtil {
    /**
     * 请求校验码: md5(时间戳 + secret_key)
     */
    public static String getVKey(String ts) {
        // The timestamp comes first, then the secret. Changing this order changes the code sent.
        return StringTools.md5(ts + Constants.secret_key);
    }

    /**
     * DES/ECB/PKCS5Padding加密, 密钥取key的前8个字节, 结果Base64
     */
    public static String encryptDES(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure becomes an unchecked exception, so callers get no null and need no
            // catch.
            throw new RuntimeException(e);
        }
    }
}
