/*
 * Adds logging to Tinker's default patch reporter. The result callback delegates first and then
 * logs, while the exception callback logs first and then delegates.
 */
package com.pridatro.ljd.app.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

/**
 * Tinker patch reporter: Tinker's default handling, with the patch result and exceptions logged.
 */
public class SamplePatchReporter extends DefaultPatchReporter {
    private static final String TAG = "Tinker.SamplePatchReporter";

    public SamplePatchReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        // String.valueOf turns a null file into the text "null" rather than throwing.
        TinkerLog.i(TAG, "patch result: %s, success %b, cost %d ms", String.valueOf(patchFile), success, cost);
    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
        // The exception is logged before the default handling, so it is recorded whatever that
        // handling does.
        TinkerLog.e(TAG, "patch exception: %s, %s", String.valueOf(patchFile), String.valueOf(e));
        super.onPatchException(patchFile, e);
    }
}
