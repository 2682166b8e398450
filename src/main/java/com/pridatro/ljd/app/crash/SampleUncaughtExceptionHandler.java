/*
 * Logs an uncaught exception and then passes it to the default handler that was in place when this
 * instance was constructed, so the earlier crash path still runs after the log line.
 */
package com.pridatro.ljd.app.crash;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Default uncaught-exception handler installed by TinkerManager.initFastCrashProtect: it logs the
 * crash through TinkerLog and then hands it to the handler that was installed before it (the
 * system's, which ends the process), so crash behaviour is otherwise unchanged.
 */
public class SampleUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "Tinker.SampleUncaughtExHandler";

    private final Thread.UncaughtExceptionHandler previous;

    public SampleUncaughtExceptionHandler() {
        // The handler is captured at construction, so the instance must be created before it is
        // installed as the default.
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.e(TAG, "uncaughtException in thread %s: %s", thread == null ? "?" : thread.getName(),
                ex == null ? "null" : ex.toString());
        // With no earlier handler, the exception is only logged and the method returns.
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, ex);
        }
    }
}
