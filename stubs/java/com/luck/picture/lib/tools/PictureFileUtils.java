/* Stand-in for PictureSelector 2.2.x's PictureFileUtils (com.luck.picture.lib), which no registry
   serves at 2.2.x: names the file a camera capture is written to. */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /**
     * A new (not yet created) file for a capture of the given PictureMimeType. outputCameraPath may
     * be an absolute, writable directory; otherwise it is taken relative to the app's external
     * Pictures/Movies dir (empty: that dir itself). format is the suffix, e.g. ".jpg"; empty picks
     * ".jpg" or ".mp4".
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath, String format) {
        boolean video = type == PictureMimeType.ofVideo();
        String suffix = TextUtils.isEmpty(format) ? (video ? ".mp4" : ".jpg")
                : (format.startsWith(".") ? format : "." + format);
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
        return new File(cameraDir(context, video, outputCameraPath), (video ? "VID_" : "IMG_") + stamp + suffix);
    }

    private static File cameraDir(Context context, boolean video, String path) {
        File base = context.getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (base == null) base = new File(context.getFilesDir(), video ? "Movies" : "Pictures");
        File dir = base;
        if (!TextUtils.isEmpty(path)) {
            File given = new File(path);
            if (given.isAbsolute() && (given.isDirectory() || given.mkdirs())) return given;
            dir = new File(base, path);
        }
        dir.mkdirs();
        return dir;
    }
}
