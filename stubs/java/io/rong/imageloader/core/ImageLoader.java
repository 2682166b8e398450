/* Stand-in for the Universal-Image-Loader copy bundled in RongCloud IMKit 2.x, which no registry
 * serves: loadImageSync decodes a local file (plain path or file:// URI) and returns null for
 * anything it cannot read, including remote URLs. */
package io.rong.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public Bitmap loadImageSync(String uri) {
        if (uri == null) return null;
        String path = uri;
        if (uri.startsWith("file://")) {
            path = Uri.parse(uri).getPath();
        } else if (uri.contains("://")) {
            // Remote URIs give null here, where Universal-Image-Loader downloads them.
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
