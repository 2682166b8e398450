/*
 * Wraps a MediaMetadataRetriever opened on a file path to read a video's frames, duration and
 * displayed width and height. The retriever is created and given its source once, in the private
 * constructor reached through of(). A null path or a failed setDataSource leaves it without a
 * source. Width and height first decode the frame near one second and measure it. Only if no frame
 * is returned do they fall back to the metadata dimensions, ordered by rotation.
 */
package com.pridatro.ljd.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoUtils {
    MediaMetadataRetriever mMediaMetadataRetriever;
    String path;

    public static VideoUtils of(String path) {
        return new VideoUtils(path);
    }

    private VideoUtils(String path) {
        this.path = path;
        mMediaMetadataRetriever = new MediaMetadataRetriever();
        if (path != null)
            try {
                mMediaMetadataRetriever.setDataSource(path);
            } catch (Exception e) {
                Applog.e(e);
            }
    }

    /**
     * Seconds are converted to microseconds (3 becomes 3,000,000), and the nearest sync frame is
     * returned rather than the exact one.
     */
    public Bitmap getFrame(long timeInSeconds) {
        return mMediaMetadataRetriever.getFrameAtTime(timeInSeconds * 1000000L,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    public long getDuration() {
        // Duration in milliseconds; missing or unparseable metadata gives 0.
        Long res = 0L;
        String duration = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            res = Long.parseLong(duration);
        } catch (Exception e) {
        }
        return res;
    }

    public int getWidth() {
        int width = 0;

        String orientation = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 视频旋转方向
        String tempwidth = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String tempheight = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);


        try {
            // The frame is only measured, so it is recycled right after reading its width.
            Bitmap bitmap = getFrame(1);
            if (bitmap != null) {
                width = bitmap.getWidth();
                bitmap.recycle();
            } else {
                int tw = Integer.parseInt(tempwidth);
                int th = Integer.parseInt(tempheight);
                // Fallback: with rotation "90" or "0" the smaller side is the width, otherwise the
                // larger, e.g. 1920x1080 at "0" gives width 1080. Any parse failure leaves 0.
                int w = Math.min(tw, th);
                int h = Math.max(tw, th);
                // 因为拍摄的视频旋转了，所以宽高要颠倒，这里处理了一下
                if ("90".equals(orientation) || "0".equals(orientation)) {
                    width = w;
                } else {
                    width = h;
                }
            }
        } catch (Exception e) {
        }
        return width;
    }

    public int getHeight() {
        int height = 0;
        String orientation = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION); // 视频旋转方向
        String tempwidth = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String tempheight = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            Bitmap bitmap = getFrame(1);
            if (bitmap != null) {
                height = bitmap.getHeight();
                bitmap.recycle();
            } else {
                int tw = Integer.parseInt(tempwidth);
                int th = Integer.parseInt(tempheight);
                int w = Math.min(tw, th);
                int h = Math.max(tw, th);

                // 因为拍摄的视频旋转了，所以宽高要颠倒，这里处理了一下
                if ("90".equals(orientation) || "0".equals(orientation)) {
                    height = h;
                } else {
                    height = w;
                }
            }
        } catch (Exception e) {
        }
        return height;
    }

}
