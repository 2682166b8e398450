/* Stand-in for RongCloud IMKit 2.x's built-in image plugin, which no registry serves: opens the
 * kit's picture selector for a result. */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.image.PictureSelectorActivity;

public class ImagePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        // No icon in this stub, which returns null; the kit's image plugin returns its image
        // selector drawable.
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), PictureSelectorActivity.class), 23, this);
    }

    /**
     * Empty here, so a result from the selector sends nothing; the kit's image plugin sends the
     * chosen pictures.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
