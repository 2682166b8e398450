/* Stand-in for PictureSelector 2.2.x's PictureSelector (com.luck.picture.lib), which no registry
   serves at 2.2.x: entry point of the picker builder, and reader of its result Intent. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    protected PictureSelector(Activity activity) {
        this(activity, null);
    }

    protected PictureSelector(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** Starts a gallery pick of the given PictureMimeType. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Starts a direct camera capture of the given PictureMimeType. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** The media chosen, from the Intent given to onActivityResult (empty if none). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Serializable s = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (s instanceof List) return (List<LocalMedia>) s;
        }
        return new ArrayList<>();
    }

    /** The result Intent that obtainMultipleResult reads. */
    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(data));
    }

    public Activity getActivity() {
        return activity.get();
    }

    /** The fragment the picker was created from, or null. */
    public Fragment getFragment() {
        return fragment.get();
    }
}
