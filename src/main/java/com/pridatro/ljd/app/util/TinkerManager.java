/*
 * Holds process-wide static state for wiring the Tinker hot-patch library into the app: the
 * ApplicationLike stored by setTinkerApplicationLike, a one-time default uncaught exception
 * handler, and a flag that guards installation. Either install method runs TinkerInstaller.install
 * at most once per process, and any later call to either one only logs a warning and returns.
 * setUpgradeRetryEnable reads the stored ApplicationLike, so setTinkerApplicationLike has to run
 * before it.
 */
package com.pridatro.ljd.app.util;

import com.pridatro.ljd.app.crash.SampleUncaughtExceptionHandler;
import com.pridatro.ljd.app.reporter.SampleLoadReporter;
import com.pridatro.ljd.app.reporter.SamplePatchListener;
import com.pridatro.ljd.app.reporter.SamplePatchReporter;
import com.pridatro.ljd.app.service.SampleResultService;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

public class TinkerManager {
    private static final String TAG = "Tinker.TinkerManager";

    private static ApplicationLike applicationLike;
    /**
     * Shared by both install methods, so whichever runs first wins and the other becomes a no-op;
     * it is a plain static boolean with no locking.
     */
    private static boolean isInstalled = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static ApplicationLike getTinkerApplicationLike() {
        return applicationLike;
    }

    private static SampleUncaughtExceptionHandler uncaughtExceptionHandler;

    public static void initFastCrashProtect() {
        // The null check means repeated calls install the handler only once, and the first call
        // replaces whatever default handler was set before it.
        if (uncaughtExceptionHandler == null) {
            uncaughtExceptionHandler = new SampleUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        // Dereferences the stored applicationLike directly, so it throws NullPointerException if
        // setTinkerApplicationLike has not been called with a non-null value.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enable);
    }

    /**
     * all use default class, simply Tinker install method
     */
    public static void sampleInstallTinker(ApplicationLike appLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike);
        // Set only after install returns, so if install throws, a later call will try again.
        isInstalled = true;
    }

    /**
     * you can specify all class you want.
     */
    public static void installTinker(ApplicationLike appLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        // Passes the app's own load reporter, patch reporter and patch listener, each built from
        // the host Application, plus the result service class and a new UpgradePatch, in place of
        // the defaults used by sampleInstallTinker.
        TinkerInstaller.install(appLike, new SampleLoadReporter(appLike.getApplication()), new SamplePatchReporter(appLike.getApplication()),
                new SamplePatchListener(appLike.getApplication()), SampleResultService.class, new UpgradePatch());
        isInstalled = true;
    }
}
