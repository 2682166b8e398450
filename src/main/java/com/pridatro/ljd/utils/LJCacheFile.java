/*
 * Measures and empties the app's cache folders. getTotalCacheSize sums both folders with the
 * recursive getFolderSize and formats the total through getFormatSize and format. clearAllCache
 * hands each folder to deleteContents, which removes its children with deleteRecursively. The
 * external folder is touched only while external storage is mounted.
 */
package com.pridatro.ljd.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders: the internal cache dir and, when external
 * storage is mounted, the external cache dir (which holds the downloads and made images).
 */
public class LJCacheFile {

    /**
     * The total size of the cache folders as text: "0K" below 1 KB, otherwise e.g. "12.34KB",
     * "3.5MB", "1.02GB" (at most two decimals).
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside the cache folders; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getFolderSize(File file) {
        // A null folder counts as 0, which covers getExternalCacheDir returning null.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when the folder cannot be read, and that part then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    private static boolean deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty folder. Failures are not
        // reported, and the rest of the deletion continues.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    public static String getFormatSize(double size) {
        // Example: 1023 bytes give "0K", 1536 bytes give "1.5KB", and 5,242,880 bytes give "5MB".
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format(mb) + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return format(gb) + "GB";
        }
        return format(tb) + "TB";
    }

    private static String format(double value) {
        // Going through Double.toString avoids the long binary expansion of the double.
        // stripTrailingZeros then drops zeros (3.50 becomes 3.5), and toPlainString keeps 20.00 as
        // "20" rather than "2E+1".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
