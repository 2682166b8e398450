package com.pridatro.ljd.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tinting helper.
 */
public class DrawableUtil {

    /**
     * A mutated, wrapped copy of drawable tinted with color (ARGB), so other users of the same
     * resource keep their color. Null for null.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
