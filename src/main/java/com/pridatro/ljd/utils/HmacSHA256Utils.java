/*
 * Signs request parameters: digest builds the sorted query-style text and returns its HMAC-SHA256
 * as lower-case hex through MD5.toHex.
 */
package com.pridatro.ljd.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signature: the parameters sorted by key and joined as k1=v1&k2=v2, signed with
 * HMAC-SHA256 under the given secret, as lower-case hex. A parameter without a value is not sent
 * as a header, so it is left out here too.
 */
public class HmacSHA256Utils {

    public static String digest(String secret, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy orders keys in String order and leaves the caller's map alone. For
        // example, {b=2, a=1, c=null} gives "a=1&b=2". Values go in unencoded.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) continue;
            if (text.length() > 0) text.append('&');
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return MD5.toHex(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)), false);
        } catch (Exception e) {
            // Any failure, a null secret included, surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
