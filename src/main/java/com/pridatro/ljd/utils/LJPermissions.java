/*
 * Requests external-storage read and write permission at runtime through RxPermissions and reports
 * the result to a callback.
 */
package com.pridatro.ljd.utils;

import android.Manifest;
import android.app.Activity;

import com.pridatro.ljd.im.model.Callback;
import com.luck.picture.lib.permissions.RxPermissions;

public class LJPermissions {

    public static void checkDownloadFile(Activity activity,final Callback<Boolean> callback){
        RxPermissions rxPermissions=new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // The Boolean emitted by request is passed on unchanged; a null callback
                    // simply drops it.
                    if (callback!=null){
                        callback.callback(granted);
                    }
                });
    }
}
