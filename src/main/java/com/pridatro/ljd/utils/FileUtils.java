package com.pridatro.ljd.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Authority suffix of the app's FileProvider (declared as packageName + this). */
    public static final String PROVIDER_SUFFIX = ".FileProvider";

    /**
     * A Uri another app may write to, e.g. for MediaStore.EXTRA_OUTPUT: a content:// Uri from the
     * app's FileProvider (authority packageName + ".FileProvider") on Android 7 and later, a
     * file:// Uri before that or when no provider covers the file.
     */
    public static Uri toUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context != null) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, file);
            } catch (RuntimeException e) {
                Applog.e(e);
            }
        }
        return Uri.fromFile(file);
    }
}
