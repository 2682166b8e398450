/* Stand-in for PictureSelector 2.2.x's PictureMimeType (com.luck.picture.lib), which no registry
   serves at 2.2.x: the media kinds a selector can be opened for. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
