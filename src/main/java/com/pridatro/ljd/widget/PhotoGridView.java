/*
 * RecyclerView that owns a list of picked pictures and their compression state. The add cell opens
 * the picture selector from the attached fragment. The fragment's onActivityResult must forward to
 * this view, which replaces the list, refreshes the adapter and compresses any path not seen
 * before. Each compressed batch, or its originals if compression fails, is then passed to
 * FilePresenter.preRemoteUrl. original2small maps original paths to compressed ones for
 * getUploadImages, and compressing counts unfinished batches for isImageLoading.
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pridatro.ljd.adapter.GridImageAdapter;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.presenter.CommonPresenter;
import com.pridatro.ljd.presenter.FilePresenter;
import com.pridatro.ljd.widget.decoration.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picture picker grid for forms: shows the picked pictures (with delete buttons) and a "+" cell
 * that opens the gallery from the attached fragment. The fragment must pass its onActivityResult
 * on. Picked pictures are compressed and their upload started at once (FilePresenter);
 * getUploadImages gives the paths to upload (the compressed file where ready) in grid order.
 */
public class PhotoGridView extends RecyclerView {

    /**
     * The fragment must not use this code for its own requests, since onActivityResult here
     * matches only on it.
     */
    private static final int REQUEST_CODE = 911;
    private static final int COLUMNS = 4;

    /**
     * The list handed to the adapter; it is changed in place (clear, then addAll) rather than
     * replaced.
     */
    private final List<LocalMedia> medias = new ArrayList<>();
    /**
     * Maps each original path to its compressed path; entries are never removed, so a picture
     * picked again reuses its earlier result.
     */
    private final Map<String, String> original2small = new ConcurrentHashMap<>();
    private final GridImageAdapter adapter;
    private Fragment fragment;
    private int selectMax = 9;
    /**
     * Compression batches started but not yet finished; changed only on the main thread.
     */
    private int compressing;

    public PhotoGridView(Context context) {
        this(context, null);
    }

    public PhotoGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoGridView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // Nested scrolling is off, so the grid starts no nested scrolls of its own inside a
        // scrolling form.
        setNestedScrollingEnabled(false);
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        addItemDecoration(new SpacesItemDecoration(gap, gap));
        adapter = new GridImageAdapter(context, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                openGallery();
            }
        });
        adapter.setList(medias);
        adapter.setSelectMax(selectMax);
        setAdapter(adapter);
    }

    /** The fragment that opens the gallery and receives its result. */
    public void attachToFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        adapter.setSelectMax(selectMax);
        adapter.notifyDataSetChanged();
    }

    private void openGallery() {
        // Without attachToFragment the add cell does nothing.
        if (fragment == null) {
            return;
        }
        // The current picks go back to the selector, and its result replaces the whole list.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectMax)
                .selectionMode(PictureConfig.MULTIPLE)
                .selectionMedia(medias)
                .forResult(REQUEST_CODE);
    }

    /** Takes the gallery's result (other request codes are ignored). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns early and leaves the current pictures as they were.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
        medias.clear();
        medias.addAll(picked);
        adapter.notifyDataSetChanged();
        compress(picked);
    }

    /** Paths of the pictures in grid order: the compressed file when ready, else the original. */
    public List<String> getUploadImages() {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : medias) {
            String small = original2small.get(media.getPath());
            // isEmpty also covers a path with no compressed entry yet (null).
            paths.add(TextUtils.isEmpty(small) ? media.getPath() : small);
        }
        return paths;
    }

    /** True while picked pictures are still being compressed. */
    public boolean isImageLoading() {
        return compressing > 0;
    }

    private void compress(List<LocalMedia> picked) {
        List<String> originals = new ArrayList<>();
        for (LocalMedia media : picked) {
            // Only paths not already compressed are sent.
            if (!original2small.containsKey(media.getPath())) {
                originals.add(media.getPath());
            }
        }
        // Nothing new: returns before the counter is raised, so isImageLoading is unaffected.
        if (originals.isEmpty()) {
            return;
        }
        // Raised before subscribing and lowered in both the success and error handlers, which run
        // on the main thread through observeOn.
        compressing++;
        CommonPresenter.getInstance().compressionImage(originals, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    List<String> smalls = new ArrayList<>();
                    for (Map.Entry<String, File> e : map.entrySet()) {
                        // The map keys are the original paths, which getUploadImages looks up.
                        original2small.put(e.getKey(), e.getValue().getPath());
                        smalls.add(e.getValue().getPath());
                    }
                    compressing--;
                    FilePresenter.of().preRemoteUrl(smalls, new Callback<List<String>>() {
                        @Override
                        public void callback(List<String> urls) {
                        }
                    });
                }, error -> {
                    // Not compressed: the originals are uploaded instead.
                    compressing--;
                    FilePresenter.of().preRemoteUrl(originals, new Callback<List<String>>() {
                        @Override
                        public void callback(List<String> urls) {
                        }
                    });
                });
    }
}
