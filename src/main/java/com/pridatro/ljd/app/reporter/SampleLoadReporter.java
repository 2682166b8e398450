/*
 * Wraps Tinker's default load reporter. Each callback delegates to DefaultLoadReporter and adds
 * one log line, so the library's own handling of load outcomes is unchanged.
 */
package com.pridatro.ljd.app.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

/**
 * Tinker load reporter: Tinker's default handling, with the load result and exceptions logged.
 */
public class SampleLoadReporter extends DefaultLoadReporter {
    private static final String TAG = "Tinker.SampleLoadReporter";

    public SampleLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        // The default handling runs first, then the result is logged.
        super.onLoadResult(patchDirectory, loadCode, cost);
        TinkerLog.i(TAG, "patch load result: code %d, cost %d ms", loadCode, cost);
    }

    @Override
    public void onLoadException(Throwable e, int errorCode) {
        // The exception is logged before delegating, so the record is written before the default
        // handling runs.
        TinkerLog.e(TAG, "patch load exception: code %d, %s", errorCode, String.valueOf(e));
        super.onLoadException(e, errorCode);
    }
}
