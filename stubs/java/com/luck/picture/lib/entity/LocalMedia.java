/* Stand-in for PictureSelector 2.2.x's LocalMedia (com.luck.picture.lib), which no registry serves
   at 2.2.x: one picked picture or video. This selector neither crops nor compresses, so isCut() and
   isCompressed() stay false and getPath() is the file to use. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;
    private String cutPath;
    private long duration;
    private String mimeType;
    private int width;
    private int height;
    private boolean compressed;
    private boolean cut;

    public LocalMedia(String path, long duration, String mimeType, int width, int height) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    /** Length of a video in milliseconds; 0 for pictures. */
    public long getDuration() {
        return duration;
    }

    /** MIME type such as "image/jpeg" or "video/mp4". */
    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }
}
