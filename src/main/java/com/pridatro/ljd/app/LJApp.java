/*
 * Keeps process-wide state in one Application instance, reachable through static methods once
 * onCreate has run. onCreate sets up storage, location, the HTTP client and other services, then
 * counts started activities to detect foreground changes and tell the registered listeners.
 * addActivity and removeActivity keep the activity stack that startActivity, currentActivity and
 * mainActivity read. The static helpers all go through instance.
 */
package com.pridatro.ljd.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.pridatro.ljd.network.LJHttpClient;
import com.pridatro.ljd.storage.LJSharedPreferences;
import com.pridatro.ljd.ui.nearby.LocationService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The Application: holds the app context for the static helpers, the stack of open activities,
 * the location service and the listeners told when the app goes to or comes from the background.
 */
public class LJApp extends Application {
    /**
     * Set in onCreate; every static accessor returns or uses it.
     */
    private static LJApp instance;
    /**
     * Main-thread handler used to move work onto the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public LocationService location;
    private final List<Activity> activities = new ArrayList<>();
    private final List<LJAppForegroundListener> foregroundListeners = new ArrayList<>();
    /**
     * Number of activities between onStart and onStop; going from 0 to 1 means coming to the
     * foreground, and returning to 0 means leaving it.
     */
    private int startedActivities;

    /** Told when the app comes to the foreground or leaves it. */
    public interface LJAppForegroundListener {
        void onForegroundeListener(boolean isForeground);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so the setup calls below, and anything they start, can already use the
        // static accessors.
        instance = this;
        LJSharedPreferences.init(this);
        location = new LocationService(this);
        // Every OkGo request goes through this client and its LJHttpClient.SERVER interceptor.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(LJHttpClient.SERVER).build());
        LJHttpClient.routeUploadZone();
        IM.init(this);
        Bugly.install(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // With two activities: A starts (0 to 1, foreground true), B starts (2), A stops
                // (1), B stops (0, foreground false).
                if (startedActivities++ == 0) notifyForeground(true);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) notifyForeground(false);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void notifyForeground(boolean isForeground) {
        // Iterates a copy so a listener may add or remove listeners during the callback without
        // breaking the loop.
        for (LJAppForegroundListener listener : new ArrayList<>(foregroundListeners)) {
            listener.onForegroundeListener(isForeground);
        }
    }

    public static LJApp of() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        // Toasts are shown from the main thread, so the call is routed there.
        runOnUiThread(() -> Toast.makeText(instance, text, duration).show());
    }

    public static void runOnUiThread(Runnable runnable) {
        // Runs at once when already on the main thread, otherwise posts to it.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so the runnable never runs inline.
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** Starts the activity from the one on top, or as a new task when none is open. */
    @Override
    public void startActivity(Intent intent) {
        Activity current = currentActivity();
        if (current != null) {
            // Starting from an activity needs no extra flag; an Application context needs
            // FLAG_ACTIVITY_NEW_TASK, which is added only when no activity is open.
            current.startActivity(intent);
        } else {
            super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void startActivity(Class<? extends Activity> activity) {
        // Goes through the override above, so it launches from the top activity when there is one.
        instance.startActivity(new Intent(instance, activity));
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public void clearActivityList() {
        // Finishes activities over a copy in case finishing removes entries, then empties the list
        // itself.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** The activity on top, or null. */
    public Activity currentActivity() {
        // The most recently added activity counts as the top.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The first activity of the stack, the home screen once the user is in; or null. */
    public Activity mainActivity() {
        return activities.isEmpty() ? null : activities.get(0);
    }

    public void addLJAppForegroundListener(LJAppForegroundListener listener) {
        // An already registered listener is not added twice, so it is told only once per change.
        if (!foregroundListeners.contains(listener)) foregroundListeners.add(listener);
    }

    public void removeLJAppForegroundListener(LJAppForegroundListener listener) {
        foregroundListeners.remove(listener);
    }

    /** The folder where downloads and made images are kept. */
    public File getCacheFile() {
        // Uses the external cache when available, else the internal cache, creating the lj
        // subfolder if it is missing.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "lj");
        dir.mkdirs();
        return dir;
    }
}
