/* Stand-in for Banner 1.4.x's ImageLoader, which no registry serves: the banner hands each image
 * path and the ImageView it made for that page to displayImage. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /**
     * Banner's ImageLoader also has createImageView, which returns a plain ImageView; this stub
     * leaves it out.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
