/*
 * Helps screens put content under the status bar. immersive makes the bar transparent and lets the
 * layout extend beneath it, and setPaddingSmart then pushes a view down by getStatusBarHeight so
 * its content is not covered.
 */
package com.pridatro.ljd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for screens that draw under a transparent status bar.
 */
public class StatusBarUtil {

    /** The status bar height in pixels (25dp when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such resource.
        if (id > 0) {
            int h = context.getResources().getDimensionPixelSize(id);
            if (h > 0) {
                return h;
            }
        }
        // The fallback is 25dp rounded to pixels: density 3.0 gives 75.5, cut to 75.
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Lets the activity's content draw under a transparent status bar (Android 4.4 and later;
     * on 4.4 the bar is translucent). Other system UI flags are kept.
     */
    public static void immersive(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would draw a scrim and override the bar color, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lays content under the bar, and LAYOUT_STABLE keeps the insets
            // steady when bars change.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Makes room for the status bar above the view's content after immersive(): the top padding
     * grows by the status bar height, and so does a fixed layout height. Nothing happens before
     * Android 4.4, where content never draws under the bar.
     */
    public static void setPaddingSmart(Context context, View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBar = getStatusBarHeight(context != null ? context : view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows, because MATCH_PARENT and WRAP_CONTENT are negative and are
        // left alone. Example: a view 168 px tall with a 72 px bar becomes 240 px, and its top
        // padding gains 72. Each call adds again, so call it once per view.
        if (lp != null && lp.height > 0) {
            lp.height += statusBar;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
