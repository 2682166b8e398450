/*
 * Handles a finished patch run in a fixed order. A null result is logged and ignored. Otherwise
 * the result is logged and the patch process is ended. Only a successful result with a known raw
 * path leads to deleting that file.
 */
package com.pridatro.ljd.app.service;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

/**
 * Receives the result of a Tinker patch run (declare it as a service in the manifest). It logs
 * the result, ends the patch process and, when the patch succeeded, deletes the downloaded raw
 * patch file. The new code is used from the next start of the app; the running process is not
 * restarted.
 */
public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onPatchResult(PatchResult result) {
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());
        // The patch process is ended on both success and failure, since the patch run is over
        // either way.
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        // A failed patch keeps its raw file. The null check avoids new File(null), which would
        // throw.
        if (result.isSuccess && result.rawPatchFilePath != null) {
            deleteRawPatchFile(new File(result.rawPatchFilePath));
        }
    }
}
