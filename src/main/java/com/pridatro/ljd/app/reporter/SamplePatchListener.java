/*
 * Delegates the validity check of a received patch to DefaultPatchListener, then logs the returned
 * code and passes it back unchanged. Tinker alone decides whether the patch is accepted.
 */
package com.pridatro.ljd.app.reporter;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Tinker patch listener: Tinker's default checks of a received patch, with the outcome logged.
 */
public class SamplePatchListener extends DefaultPatchListener {
    private static final String TAG = "Tinker.SamplePatchListener";

    public SamplePatchListener(Context context) {
        super(context);
    }

    @Override
    protected int patchCheck(String path, String patchMd5) {
        int code = super.patchCheck(path, patchMd5);
        TinkerLog.i(TAG, "patch check of %s: code %d", path, code);
        return code;
    }
}
