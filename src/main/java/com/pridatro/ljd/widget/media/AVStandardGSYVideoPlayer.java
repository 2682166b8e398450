/*
 * Extends GSY's standard player by hooking its init: after the base layout exists, it picks or
 * creates the cover ImageView and swaps the base loading view for an AVLoadingProgressView at the
 * same place. loadCoverImage then fills that cover through Glide and records the address and
 * placeholder in fields that subclasses can read.
 */
package com.pridatro.ljd.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's base video player: GSY's StandardGSYVideoPlayer with a cover image (mCoverImage,
 * loaded by loadCoverImage) and an AVLoadingProgressView as its loading indicator. The cover is
 * the layout's "thumbImage" ImageView if the layout has one, otherwise an ImageView made here and
 * put into the player's thumbnail holder.
 */
public class AVStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    /** The cover shown before playback starts. */
    protected ImageView mCoverImage;
    /** The last cover address given to loadCoverImage. */
    protected String mCoverOriginUrl;
    /** Resource shown while the cover loads (or if it fails). */
    protected int mDefaultRes;

    public AVStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public AVStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Runs from the super constructor, before this class's field initializers; the fields above
    // therefore have none.
    @Override
    protected void init(Context context) {
        // The base init builds the layout first, so the lookups below find its views.
        super.init(context);
        // The id is looked up by name at runtime; 0 means the app's resources have no "thumbImage"
        // id.
        int thumbId = getResources().getIdentifier("thumbImage", "id", context.getPackageName());
        View thumb = thumbId != 0 ? findViewById(thumbId) : null;
        if (thumb instanceof ImageView) {
            mCoverImage = (ImageView) thumb;
        } else {
            mCoverImage = new ImageView(context);
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(mCoverImage);
        }
        replaceLoadingView(context);
    }

    /** Puts an AVLoadingProgressView where the base loading view is (same place and id). */
    private void replaceLoadingView(Context context) {
        View old = mLoadingProgressBar;
        // Skipped when the view is already the new type, missing, or has no ViewGroup parent to
        // swap it in.
        if (old instanceof AVLoadingProgressView || old == null || !(old.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) old.getParent();
        int index = parent.indexOfChild(old);
        ViewGroup.LayoutParams lp = old.getLayoutParams();
        AVLoadingProgressView loading = new AVLoadingProgressView(context);
        // The same id keeps lookups by id working, and the copied visibility keeps whatever state
        // the base player had set.
        loading.setId(old.getId());
        loading.setVisibility(old.getVisibility());
        // Adding at the old index with the old layout params keeps the same position and drawing
        // order.
        parent.removeViewAt(index);
        parent.addView(loading, index, lp);
        // Repoints the base player's field so its show and hide calls act on the new view.
        mLoadingProgressBar = loading;
    }

    /** Loads the cover image from url, showing res until it arrives. */
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        RequestOptions options = new RequestOptions();
        // A res of 0 sets no placeholder or error image.
        if (res != 0) {
            options = options.placeholder(res).error(res);
        }
        // into(mCoverImage) replaces any earlier Glide request for this ImageView, so the last
        // call wins.
        Glide.with(getContext()).load(url).apply(options).into(mCoverImage);
    }
}
