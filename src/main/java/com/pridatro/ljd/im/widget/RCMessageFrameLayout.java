/*
 * A FrameLayout that keeps a background set by resource id without drawing it.
 * setBackgroundResource lets the framework resolve the drawable, stores it, then strips it from
 * the view, and getBackgroundDrawable returns it.
 */
package com.pridatro.ljd.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RCMessageFrameLayout extends FrameLayout {
    /**
     * Null until setBackgroundResource runs, and replaced on each call.
     */
    private Drawable mOldDrawable;

    public RCMessageFrameLayout(Context context) {
        super(context);
    }

    public RCMessageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCMessageFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        mOldDrawable = getBackground();
        // keep the resolved drawable for getBackgroundDrawable(), then clear the view's own background and padding
        setBackgroundDrawable(null);
        // This also drops padding set from XML or code.
        setPadding(0, 0, 0, 0);
    }

    public Drawable getBackgroundDrawable() {
        return mOldDrawable;
    }
}
