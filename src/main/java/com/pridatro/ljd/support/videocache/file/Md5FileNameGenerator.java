/*
 * Builds a cache file name from a URL: the URL's MD5 hash, plus the URL's trailing extension when
 * that extension is short.
 */
package com.pridatro.ljd.support.videocache.file;

import android.text.TextUtils;

import com.pridatro.ljd.support.videocache.ProxyCacheUtils;

/**
 * {@link ProxyCacheUtils#computeMD5(String)} for url, followed by the url's short extension if it has one.
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Keeps the text after the last dot only if the dot follows the last slash and at most
        // four characters follow it. For "v/clip.mp4" the dot is at 6 and the length is 10, so 6 +
        // 6 > 10 gives "mp4". A five-character tail fails the check and gives "".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
