/*
 * Keeps one view per string key, adds it to the window manager as an overlay when the permission
 * is present, and otherwise queues the key and opens the settings screen. A lifecycle callback,
 * registered on first use, notices the next activity resume after that screen and runs
 * onPermissionResult, which shows or forgets every queued view. mApplyPermissioning ensures that
 * many requests share one trip to settings. mAppContext must be set by applyOrShowFloatWindow
 * before dismiss or show can reach the window manager.
 */
package com.pridatro.ljd.widget.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pridatro.ljd.widget.floatwindow.permission.OpPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows views as overlay ("float") windows, each under a key. If the overlay permission is
 * missing, the system settings screen for it is opened; when the app comes back to the
 * foreground, the waiting views are shown if the permission was granted, and dropped otherwise.
 */
public class FloatWindowManager {
    /**
     * Double-checked locking: volatile makes the fully built instance visible to other threads.
     */
    private static volatile FloatWindowManager sInstance;

    /**
     * Holds both views already shown and views still waiting for the permission.
     */
    private final Map<String, View> mViews = new HashMap<>();
    /**
     * Keys waiting for the permission, each at most once, in request order.
     */
    private final List<String> mPendingKeys = new ArrayList<>();
    private boolean mApplyPermissioning;
    private boolean mLifecycleRegistered;
    /**
     * Application context, kept so long-lived state holds no activity; null until the first
     * applyOrShowFloatWindow.
     */
    private Context mAppContext;

    public static FloatWindowManager getInstance() {
        if (sInstance == null) {
            synchronized (FloatWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatWindowManager();
                }
            }
        }
        return sInstance;
    }

    private FloatWindowManager() {
    }

    /** True while the overlay permission screen has been opened and the user has not come back. */
    public boolean isApplyPermissioning() {
        return mApplyPermissioning;
    }

    /** The view held under key (shown, or waiting for the permission), or null. */
    public View getFloatView(String key) {
        return mViews.get(key);
    }

    /** Shows view as a float window under key, asking for the overlay permission first if needed. */
    public void applyOrShowFloatWindow(Context context, String key, View view) {
        mAppContext = context.getApplicationContext();
        View old = mViews.get(key);
        // A different view under the same key replaces the old one, which is removed first.
        // Passing the same view again keeps it, and show skips it if it is already attached.
        if (old != null && old != view) {
            dismiss(key);
        }
        mViews.put(key, view);
        if (OpPermissionUtils.checkPermission(context)) {
            show(view);
        } else {
            if (!mPendingKeys.contains(key)) {
                mPendingKeys.add(key);
            }
            // If a request is already under way, this returns at once, so the key just waits for
            // that request's result.
            requestPermission(context);
        }
    }

    /** Removes the window held under key and forgets the view. */
    public void dismiss(String key) {
        // Removing the key from the queue too stops a later grant from showing a dismissed view.
        mPendingKeys.remove(key);
        View view = mViews.remove(key);
        // The view is only removed from the screen when it is attached and the window manager can
        // be reached.
        if (view != null && view.getParent() != null && mAppContext != null) {
            try {
                windowManager().removeView(view);
            } catch (Exception ignored) {
                // not attached through this window manager
            }
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);
    }

    private void show(View view) {
        // An attached view is left alone, so repeated calls never add it twice.
        if (view.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        WindowManager.LayoutParams params;
        // A view carrying its own WindowManager.LayoutParams keeps its size and position. Any
        // other view becomes a full-width band at the top, an eighth of the screen height down,
        // that takes no focus and lets outside touches through.
        if (lp instanceof WindowManager.LayoutParams) {
            params = (WindowManager.LayoutParams) lp;
        } else {
            params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;
            params.y = mAppContext.getResources().getDisplayMetrics().heightPixels / 8;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.format = PixelFormat.TRANSLUCENT;
        }
        // The type is always overwritten, because overlay windows need the type that matches the
        // Android version.
        params.type = overlayType();
        try {
            // If adding fails, the view stays in mViews but is not on screen.
            windowManager().addView(view, params);
        } catch (Exception ignored) {
            // permission revoked or the window was refused
        }
    }

    @SuppressWarnings("deprecation")
    private static int overlayType() {
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY for overlays.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    private void requestPermission(Context context) {
        if (mApplyPermissioning) {
            return;
        }
        // Registered before the settings screen opens, so the return to the app can be seen.
        registerLifecycle();
        Intent intent;
        // The package URI opens the settings entry for this app rather than the general list.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            // Only marked as in progress when the return to the app can be noticed.
            mApplyPermissioning = mLifecycleRegistered;
        } catch (Exception e) {
            // If settings cannot be opened, the result is settled at once: the queued views are
            // shown if the permission happens to be granted, and dropped otherwise.
            mApplyPermissioning = false;
            onPermissionResult();
        }
    }

    /** Shows the waiting views if the permission is now granted, else drops them. */
    private void onPermissionResult() {
        boolean granted = OpPermissionUtils.checkPermission(mAppContext);
        // The queue is copied and cleared before the loop, so show or remove cannot disturb the
        // iteration and the next request starts with an empty queue.
        List<String> keys = new ArrayList<>(mPendingKeys);
        mPendingKeys.clear();
        for (String key : keys) {
            View view = mViews.get(key);
            if (view == null) {
                continue;
            }
            if (granted) {
                show(view);
            } else {
                // On denial the view is forgotten too, so getFloatView returns null for the key.
                mViews.remove(key);
            }
        }
    }

    private void registerLifecycle() {
        // Callbacks can only be registered on an Application context, and only once; they are
        // never unregistered.
        if (mLifecycleRegistered || !(mAppContext instanceof Application)) {
            return;
        }
        mLifecycleRegistered = true;
        ((Application) mAppContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Any activity resume after the settings screen counts as the user's return.
                if (mApplyPermissioning) {
                    mApplyPermissioning = false;
                    onPermissionResult();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
