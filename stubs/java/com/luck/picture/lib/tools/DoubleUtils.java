/* Stand-in for PictureSelector 2.2.x's DoubleUtils (com.luck.picture.lib), which no registry serves
   at 2.2.x: tells a second click within 800 ms from a first one. */
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long WINDOW_MS = 800;
    private static long lastClick;

    private DoubleUtils() {
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < WINDOW_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
