/* Stand-in for UMeng share's UMImage, which no registry serves: holds the image URL (or path) to
   share and an optional thumbnail. Nothing is downloaded, because sharing is not rebuilt. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
