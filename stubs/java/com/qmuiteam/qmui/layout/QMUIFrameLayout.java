/* Stand-in for QMUI 1.x's QMUIFrameLayout, which no registry serves: a FrameLayout that can clip itself to rounded corners and cast a shadow. */
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class QMUIFrameLayout extends FrameLayout {

    public QMUIFrameLayout(Context context) {
        this(context, null);
    }

    public QMUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Radius and elevation in pixels; shadowAlpha from 0 to 1. */
    public void setRadiusAndShadow(final int radius, int shadowElevation, final float shadowAlpha) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                outline.setAlpha(shadowAlpha);
            }
        });
        setClipToOutline(radius > 0);
        setElevation(shadowElevation);
        invalidateOutline();
    }
}
