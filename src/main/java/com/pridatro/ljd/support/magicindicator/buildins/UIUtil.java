/*
 * Converts density-independent pixels to pixels, rounding half up: 10dp at density 2.75 gives 27.5
 * + 0.5, truncated to 28.
 */
package com.pridatro.ljd.support.magicindicator.buildins;

import android.content.Context;

/** Size conversions for the indicator widgets. */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
