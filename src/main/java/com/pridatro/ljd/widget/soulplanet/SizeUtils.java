/*
 * Converts dp to whole pixels with the display density, rounding positive results to the nearest
 * pixel: 10 dp at density 1.5 gives 15.
 */
package com.pridatro.ljd.widget.soulplanet;

import android.content.Context;

/** dp/px conversion for the planet views. */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
