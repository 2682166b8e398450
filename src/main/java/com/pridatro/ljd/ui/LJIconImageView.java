/*
 * Image view that shows its pressed state by dimming its drawable rather than through the default
 * pressed dispatch.
 */
package com.pridatro.ljd.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class LJIconImageView extends AppCompatImageView {

    public LJIconImageView(Context context) {
        super(context);
    }

    public LJIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LJIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {


        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * super is not called. Alpha 127 is about half of full opacity, and 255 restores it on
     * release. Without a drawable nothing changes.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // dims the icon while pressed instead of the default pressed handling
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        if (pressed) {
            if (drawable != null) drawable.setAlpha(127);
        } else {
            drawable.setAlpha(255);
        }
    }
}
