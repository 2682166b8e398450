package com.pridatro.ljd.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pridatro.ljd.storage.LJSharedPreferences;

import java.io.File;

/**
 * The Application: holds the app context for the static helpers and sets up the stores at start.
 */
public class LJApp extends Application {
    private static LJApp instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LJSharedPreferences.init(this);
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
        runOnUiThread(() -> Toast.makeText(instance, text, duration).show());
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** The folder where downloads and made images are kept. */
    public File getCacheFile() {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "lj");
        dir.mkdirs();
        return dir;
    }
}
