/*
 * Picks the check by Android version: Settings.canDrawOverlays from Marshmallow, an app-ops query
 * from KitKat up to that, and always granted before KitKat.
 */
package com.pridatro.ljd.widget.floatwindow.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/** Checks whether the app may draw overlay windows (the "float window" permission). */
public final class OpPermissionUtils {
    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW, hidden in the SDK. */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private OpPermissionUtils() {
    }

    public static boolean checkPermission(Context context) {
        // A null context counts as no permission.
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
        }
        return true;
    }

    /** Asks AppOpsManager about an op; true if allowed or if the check is not available. */
    private static boolean checkOp(Context context, int op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Where the check cannot be run, the answer is allowed rather than blocking the
            // window.
            if (manager == null) {
                return true;
            }
            // checkOp(int, int, String) is not in the public SDK, so it is reached by reflection.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Called from within the app's own process, getCallingUid gives the app's own uid.
            Object mode = method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED grants; any other mode, or a non-integer result, denies.
            return mode instanceof Integer && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Any reflection failure counts as allowed.
            return true;
        }
    }
}
