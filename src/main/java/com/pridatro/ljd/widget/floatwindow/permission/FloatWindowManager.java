/*
 * Keeps one FloatWindowLayout, made lazily from the application context, and hands it to the keyed
 * manager under a fixed key to show or dismiss it. The click listener is stored here and pushed to
 * the layout whenever it is set or the bubble is shown.
 */
package com.pridatro.ljd.widget.floatwindow.permission;

import android.content.Context;

/**
 * The step-counting float bubble: one FloatWindowLayout shown and dismissed through the keyed
 * com.pridatro.ljd.widget.floatwindow.FloatWindowManager (which also asks for the overlay
 * permission when needed).
 */
public class FloatWindowManager {
    /**
     * Key of the bubble in the keyed manager.
     */
    private static final String KEY = "float_step";
    private static volatile FloatWindowManager sInstance;

    private FloatWindowLayout.OnClickFloatViewListener mListener;
    /**
     * The same layout is reused for every show. Because the view passed is unchanged, the keyed
     * manager does not dismiss and re-add it.
     */
    private FloatWindowLayout mLayout;

    public static FloatWindowManager getInstance() {
        if (sInstance == null) {
            synchronized (FloatWindowManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatWindowManager();
                }
            }
        }
        return sInstance;
    }

    private FloatWindowManager() {
    }

    public FloatWindowManager setOnClickFloatViewListener(FloatWindowLayout.OnClickFloatViewListener listener) {
        mListener = listener;
        // A bubble that already exists picks up the new listener at once.
        if (mLayout != null) {
            mLayout.setOnClickFloatViewListener(listener);
        }
        return this;
    }

    public FloatWindowLayout.OnClickFloatViewListener getOnClickFloatViewListener() {
        return mListener;
    }

    /** Shows the bubble, asking for the overlay permission first if it is missing. */
    public void applyOrShowFloatWindow(Context context) {
        if (mLayout == null) {
            // The application context is used because the bubble outlives any single activity.
            mLayout = new FloatWindowLayout(context.getApplicationContext());
        }
        mLayout.setOnClickFloatViewListener(mListener);
        com.pridatro.ljd.widget.floatwindow.FloatWindowManager.getInstance()
                .applyOrShowFloatWindow(context, KEY, mLayout);
    }

    /** Removes the bubble from the screen. */
    public void dismissWindow() {
        // The keyed manager forgets the view, but mLayout is kept, so the next show adds the same
        // bubble again.
        com.pridatro.ljd.widget.floatwindow.FloatWindowManager.getInstance().dismiss(KEY);
    }
}
