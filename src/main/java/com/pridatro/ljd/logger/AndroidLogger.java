/*
 * Implements Logger by passing each message to android.util.Log at the matching priority, with the
 * logger's name as the log tag.
 */
package com.pridatro.ljd.logger;

import android.util.Log;

/**
 * Logger that writes to the Android log under its name.
 */
public class AndroidLogger implements Logger {
    /**
     * Used as the tag of every Log call.
     */
    private final String name;

    public AndroidLogger(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void debug(String msg) {
        Log.d(name, msg);
    }

    @Override
    public void info(String msg) {
        Log.i(name, msg);
    }

    @Override
    public void warn(String msg) {
        Log.w(name, msg);
    }

    /**
     * Only the error level takes a Throwable, which Log.e prints with its stack trace.
     */
    @Override
    public void error(String msg, Throwable t) {
        Log.e(name, msg, t);
    }
}
