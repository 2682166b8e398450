/*
 * Adapts AVPlayer into a video view whose taps are reported to an outside listener instead of
 * being handled by the player. Touches on the surface container are fed to a gesture detector and
 * consumed, so a confirmed single tap reaches onSingleClick and a double tap reaches onDoubleClick
 * through touchClickUp and touchDoubleUp. Visibility overrides keep the bottom control bar hidden,
 * the thin bottom progress bar visible and the fullscreen button hidden, and no orientation helper
 * is supplied.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pridatro.ljd.R;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class FullAVPlayer extends AVPlayer {

    private OnTouchPlayerListener mOnTouchPlayerListener;

    public FullAVPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullAVPlayer(Context context) {
        super(context);
    }


    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Runs after every visibility change, so whatever state the parent applies, the bottom bar
        // ends hidden and the slim progress bar ends shown.
        super.setViewShowState(view, visibility);
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(INVISIBLE);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void resolveUIState(int state) {
        super.resolveUIState(state);
        // Applied after the parent resolves each state, so the fullscreen button stays hidden in
        // every state.
        setViewShowState(mFullscreenButton, INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the parent's own touch handling never sees surface
        // touches.
        if (v.getId() == R.id.surface_container) {
            gestureDetectorCompat.onTouchEvent(event);
            return true;
        }
        return super.onTouch(v, event);
    }

    protected GestureDetector gestureDetectorCompat = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDoubleTap(final MotionEvent e) {
            touchDoubleUp();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            // onSingleTapConfirmed fires only once the detector has ruled out a double tap, so one
            // tap never triggers both callbacks.
            touchClickUp();
            return super.onSingleTapConfirmed(e);
        }
    });

    @Override
    protected void touchDoubleUp() {
        if (mOnTouchPlayerListener != null)
            mOnTouchPlayerListener.onDoubleClick(this);
    }

    protected void touchClickUp() {
        if (mOnTouchPlayerListener != null)
            mOnTouchPlayerListener.onSingleClick(this);
    }

    public void setOnTouchPlayerListener(OnTouchPlayerListener mOnTouchPlayerListener) {
        this.mOnTouchPlayerListener = mOnTouchPlayerListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.av_gsy_video_layout_cover;
    }

    public void toggle() {
        clickStartIcon();
    }

    @Override
    protected OrientationUtils onGetOrientationUtils() {
        return null;
    }


    public interface OnTouchPlayerListener {

        void onSingleClick(FullAVPlayer player);

        void onDoubleClick(FullAVPlayer player);
    }
}
