/* Stand-in for PictureSelector 2.2.x's PictureSelectionModel (com.luck.picture.lib), which no
   registry serves at 2.2.x: the builder that fills PictureSelectionConfig and starts the selector
   activity. This stand-in neither crops, compresses nor previews: those settings are accepted and
   ignored. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    public PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.config = PictureSelectionConfig.getCleanInstance();
        config.mimeType = mimeType;
        config.camera = camera;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int mode) {
        config.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        config.maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        config.minSelectNum = n;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        config.imageSpanCount = n;
        return this;
    }

    /** Whether the grid starts with a camera cell. */
    public PictureSelectionModel isCamera(boolean show) {
        config.isCamera = show;
        return this;
    }

    public PictureSelectionModel isGif(boolean show) {
        config.isGif = show;
        return this;
    }

    /** MediaStore.EXTRA_VIDEO_QUALITY for video capture (0 low, 1 high). */
    public PictureSelectionModel videoQuality(int quality) {
        config.videoQuality = quality;
        return this;
    }

    /** The gallery lists only videos up to this many seconds. */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        config.videoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        config.recordVideoSecond = seconds;
        return this;
    }

    /** Media shown as already selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> medias) {
        config.selectionMedias = medias != null ? new ArrayList<>(medias) : new ArrayList<>();
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        config.outputCameraPath = path;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoom) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    /** Starts the selector; the chosen media come back to onActivityResult(requestCode, ...). */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, selectorActivity());
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The activity forResult starts; a subclass may return an app subclass of PictureSelectorActivity. */
    protected Class<? extends Activity> selectorActivity() {
        return PictureSelectorActivity.class;
    }
}
