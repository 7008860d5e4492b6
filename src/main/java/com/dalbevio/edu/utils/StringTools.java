/*
 * Two string helpers: a lowercase hex MD5 digest of the UTF-8 bytes, and a check that a string
 * consists only of digits.
 */
package com.dalbevio.edu.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringTools {
    /**
     * 32位小写md5
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as unsigned, and %032x pads with leading zeros, so a
            // digest starting with zero bytes still prints 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 是否为非负整数
     */
    public static boolean validataInteger(String text) {
        // matches requires the whole string to be digits, so "" and "-1" give false and "007"
        // gives true; a null text throws.
        return text.matches("\\d+");
    }
}
