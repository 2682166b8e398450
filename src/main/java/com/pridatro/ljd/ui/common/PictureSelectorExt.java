/*
 * PictureSelector subclass whose openGallery and openCamera return a Model naming
 * UIPictureSelectorActivity as the screen to start. Every other option stays with the inherited
 * PictureSelectionModel.
 */
package com.pridatro.ljd.ui.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.pridatro.ljd.activity.UIPictureSelectorActivity;

/**
 * PictureSelector whose builders open the app's own picker screen, UIPictureSelectorActivity,
 * instead of the library's. Use it like PictureSelector:
 * {@code PictureSelectorExt.create(this).openGallery(PictureMimeType.ofImage())...forResult(code)}.
 */
public class PictureSelectorExt extends PictureSelector {

    protected PictureSelectorExt(Activity activity) {
        super(activity);
    }

    protected PictureSelectorExt(Fragment fragment) {
        super(fragment);
    }

    /**
     * Own factories are needed because the inherited static create methods build a plain
     * PictureSelector, whose builders open the library's screen.
     */
    public static PictureSelectorExt create(Activity activity) {
        return new PictureSelectorExt(activity);
    }

    public static PictureSelectorExt create(Fragment fragment) {
        return new PictureSelectorExt(fragment);
    }

    @Override
    public PictureSelectionModel openGallery(int mimeType) {
        // The last argument is the camera flag: false for the gallery, true in openCamera.
        return new Model(this, mimeType, false);
    }

    @Override
    public PictureSelectionModel openCamera(int mimeType) {
        return new Model(this, mimeType, true);
    }

    /** The selection builder that starts UIPictureSelectorActivity. */
    static class Model extends PictureSelectionModel {
        Model(PictureSelector selector, int mimeType, boolean camera) {
            super(selector, mimeType, camera);
        }

        @Override
        protected Class<? extends Activity> selectorActivity() {
            return UIPictureSelectorActivity.class;
        }
    }
}
