package com.pridatro.ljd.utils;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.pridatro.ljd.app.LJApp;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

/**
 * Access to Glide's disk cache.
 */
public class GlideUtils {

    /**
     * The file Glide cached for url (the original download, as kept by the default
     * DiskCacheStrategy), or null if it is not cached. Safe on the main thread: it looks the
     * entry up in Glide's default disk cache folder; off the main thread it also asks Glide
     * itself, without going to the network.
     */
    public static File getCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Context context = LJApp.getContext();
        if (context == null) {
            return null;
        }
        try {
            File dir = Glide.getPhotoCacheDir(context);
            if (dir != null) {
                String name = new SafeKeyGenerator().getSafeKey(new SourceKey(url));
                File file = new File(dir, name + ".0");
                if (file.isFile() && file.length() > 0) {
                    return file;
                }
            }
        } catch (Throwable e) {
            Applog.e(e);
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                File file = Glide.with(context)
                        .downloadOnly()
                        .load(url)
                        .apply(new RequestOptions().onlyRetrieveFromCache(true))
                        .submit()
                        .get(10, TimeUnit.SECONDS);
                if (file != null && file.isFile()) {
                    return file;
                }
            } catch (Throwable ignored) {
                // not cached
            }
        }
        return null;
    }

    /** Digests like Glide's key for the original data of a URL load with no signature. */
    private static final class SourceKey implements Key {
        private final GlideUrl glideUrl;
        private final String url;

        SourceKey(String url) {
            this.url = url;
            this.glideUrl = new GlideUrl(url);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            glideUrl.updateDiskCacheKey(messageDigest);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SourceKey && ((SourceKey) o).url.equals(url);
        }

        @Override
        public int hashCode() {
            return url.hashCode();
        }
    }
}
