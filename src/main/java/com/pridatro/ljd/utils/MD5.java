/*
 * Hashes text with MD5 and writes the 16 bytes as 32 hex characters. toHex is shared with
 * HmacSHA256Utils.
 */
package com.pridatro.ljd.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a text as hex, used to name cached files after their URL.
 */
public class MD5 {

    public static String encrypt(String text, boolean lowerCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The flag is inverted because toHex asks for upper case.
            return toHex(digest, !lowerCase);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes, boolean upperCase) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte into 0..255, so -1 prints as "ff" rather
            // than as a sign-extended value.
            hex.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
        }
        return hex.toString();
    }
}
