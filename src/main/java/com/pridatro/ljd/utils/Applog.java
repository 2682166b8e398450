/*
 * Static wrappers that forward log calls to Timber at matching levels, with the varargs passed
 * through as format arguments. Most of them pass the message through StringUtils.notNullStr first.
 */
package com.pridatro.ljd.utils;

import timber.log.Timber;

/**
 * 日志库
 */

public class Applog {
    public static final boolean DEBUG = false;
    public static String TAG = "niuren";

    /**
     * @param tag the log tag
     */
    public static void setTag(String tag) {
        // This only stores the tag. None of the wrappers below pass TAG to Timber.
        TAG = tag;
    }

    public static void v(String message, Object... args) {
        Timber.v(StringUtils.notNullStr(message), args);
    }

    public static void d(String message, Object... args) {
        Timber.d(StringUtils.notNullStr(message), args);
    }

    public static void e(String message, Object... args) {
        // Unlike the other wrappers, this passes the message to Timber unchanged.
        Timber.e(message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(StringUtils.notNullStr(message), args);
    }

    public static void e(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, StringUtils.notNullStr(message), args);
    }

    public static void wtf(String message, Object... args) {
        // The single-message form logs at Timber's warn level, not wtf.
        Timber.w(StringUtils.notNullStr(message), args);
    }

    public static void wtf(Throwable throwable, String message, Object... args) {
        Timber.wtf(throwable, StringUtils.notNullStr(message), args);
    }


}
