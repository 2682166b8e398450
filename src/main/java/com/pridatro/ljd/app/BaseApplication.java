/*
 * Static context lookup that forwards to LJApp, so both return the same object, and null until
 * LJApp.onCreate runs.
 */
package com.pridatro.ljd.app;

import android.content.Context;

/**
 * Older name of the application context holder, still used by a few classes; everything is
 * handed to LJApp.
 */
public final class BaseApplication {

    private BaseApplication() {
    }

    /** The application context (LJApp.getContext()). */
    public static Context getContext() {
        return LJApp.getContext();
    }
}
