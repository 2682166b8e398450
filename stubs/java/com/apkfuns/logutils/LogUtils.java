/* Stand-in for LogUtils (com.apkfuns.logutils), which no registry serves: writes to
   android.util.Log at error level, splitting long messages into chunks Logcat accepts. */
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {
    private static final String TAG = "LogUtils";
    private static final int CHUNK = 3000;

    private LogUtils() {
    }

    public static void e(String msg) {
        String s = String.valueOf(msg);
        if (s.isEmpty()) s = "\"\"";
        for (int i = 0; i < s.length(); i += CHUNK) {
            Log.e(TAG, s.substring(i, Math.min(s.length(), i + CHUNK)));
        }
    }

    public static void e(Object msg) {
        if (msg instanceof Object[]) {
            e(Arrays.deepToString((Object[]) msg));
        } else {
            e(String.valueOf(msg));
        }
    }
}
