/*
 * Reads the current display metrics from the context's resources, so width and height swap when
 * the orientation changes.
 */
package com.pridatro.ljd.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    /** Height of the app's display area in pixels (status bar included, navigation bar not). */
    public static int getScreenHeightPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidthPx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
