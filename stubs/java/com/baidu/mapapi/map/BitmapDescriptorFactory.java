/* Stand-in for the Baidu map SDK's BitmapDescriptorFactory, which no registry serves: decodes a
   resource, an asset or takes a Bitmap. The real SDK gets its Context from SDKInitializer (never
   called in this app); the stand-in uses the running Application, else the context of the last
   MapView created. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class BitmapDescriptorFactory {
    static Context appContext;

    /** Null when the resource cannot be turned into a bitmap. */
    public static BitmapDescriptor fromResource(int resId) {
        Context context = context();
        if (context == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            // Not a bitmap file (e.g. a vector or shape drawable): render the drawable.
            Drawable d = context.getResources().getDrawable(resId, null);
            int w = Math.max(1, d.getIntrinsicWidth());
            int h = Math.max(1, d.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(bitmap));
        }
        return new BitmapDescriptor(bitmap);
    }

    /** Null when the asset is missing or not an image. */
    public static BitmapDescriptor fromAsset(String path) {
        Context context = context();
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDescriptor(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    private static Context context() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (Exception ignored) {
            // fall back to the MapView's context
        }
        return appContext;
    }
}
