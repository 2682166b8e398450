/* Stand-in for QMUI 1.x's QMUIStatusBarHelper, which no registry serves: a see-through status bar drawn over the content, dark or light status bar icons, and the status bar height. */
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class QMUIStatusBarHelper {

    public static void translucent(Activity activity) {
        translucent(activity, Color.TRANSPARENT);
    }

    /** Lays the content out under the status bar and paints the bar with the given color. */
    public static void translucent(Activity activity, int colorOn5x) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(colorOn5x);
    }

    /** Dark icons on the status bar, for light backgrounds. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightStatusBarFlag(activity, true);
    }

    /** Light icons on the status bar, for dark backgrounds. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightStatusBarFlag(activity, false);
    }

    private static boolean setLightStatusBarFlag(Activity activity, boolean light) {
        // Only the API 23 light status bar flag is used. QMUI also tries vendor-specific ROM calls
        // on older devices, where this returns false instead.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static int getStatusbarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = context.getResources().getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
