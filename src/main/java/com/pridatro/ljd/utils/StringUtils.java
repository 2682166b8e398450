/*
 * Null-tolerant string checks. isEmpty treats whitespace as content, so " " is not empty.
 */
package com.pridatro.ljd.utils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The text itself, or "" for null. */
    public static String notNullStr(String text) {
        return text == null ? "" : text;
    }
}
