/*
 * Turns an image URL into a small blurred bitmap. GetUrlBitmap downloads and decodes the image,
 * shrinks it, frees the full-size copy and passes the small one to blur, which runs boxBlur over
 * rows and then columns, twice. clamp and index let boxBlur walk either rows or columns of one
 * row-major array. Shrinking first keeps the fixed radius cheap and makes it cover more of the
 * picture.
 */
package com.pridatro.ljd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blurred backgrounds made from an image URL. Call off the main thread: it downloads.
 */
public class GsdFastBlur {

    private static final int BLUR_RADIUS = 4;

    /**
     * Downloads the image at url, shrinks it by scaleRatio (each side divided by it, at least 8
     * pixels) and box-blurs it. Returns null when the URL is empty or the image cannot be loaded.
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            Bitmap origin = BitmapFactory.decodeStream(in);
            in.close();
            if (origin == null) {
                return null;
            }
            // Ratios below 1 act as 1. Example: 1080x720 with ratio 10 gives 108x72, and 40x30
            // gives 8x8 through the minimum.
            int ratio = Math.max(1, scaleRatio);
            int w = Math.max(8, origin.getWidth() / ratio);
            int h = Math.max(8, origin.getHeight() / ratio);
            Bitmap small = Bitmap.createScaledBitmap(origin, w, h, true);
            // createScaledBitmap can return the same object when the size is unchanged, and
            // recycling it then would leave nothing to blur.
            if (small != origin) {
                origin.recycle();
            }
            return blur(small, BLUR_RADIUS);
        } catch (Throwable e) {
            Applog.e(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A blurred copy of the bitmap: a horizontal then a vertical box blur of the given radius,
     * run twice, which comes close to a Gaussian blur.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        if (source == null || radius < 1) {
            return source;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows go from pixels into tmp and columns from tmp back into pixels, so the result always
        // ends in pixels.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box-blur pass over rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            // window [i - r, i + r], edges clamped
            for (int k = -r; k <= r; k++) {
                int p = src[index(line, clamp(k, len), w, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            // Each output is the window sum divided by the size, truncated: nine reds summing to
            // 1000 give 111. After each write the pixel at i - r leaves the window and the one at
            // i + r + 1 enters it, so each step costs the same for any radius.
            int size = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] = ((a / size) << 24) | ((red / size) << 16) | ((g / size) << 8) | (b / size);
                int out = src[index(line, clamp(i - r, len), w, horizontal)];
                int in = src[index(line, clamp(i + r + 1, len), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Positions outside the line read the edge pixel, so windows near a border count it several
     * times instead of reading out of range.
     */
    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
