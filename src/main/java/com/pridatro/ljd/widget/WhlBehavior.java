/*
 * AppBarLayout behavior that skips the base stop-scroll handling while a fling is running.
 * onNestedFling sets isFlinging, onNestedPreScroll clears it on the first non-touch pre-scroll,
 * and onStopNestedScroll calls the base class only when the flag is clear. So the stop from the
 * lifted finger is ignored, and the stop after the fling's own non-touch scrolling is handled
 * normally.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class WhlBehavior extends AppBarLayout.Behavior {

    /**
     * No-argument constructor for creating the behavior in code.
     */
    public WhlBehavior() {
    }

    /**
     * Two-argument form is the one CoordinatorLayout calls when the behavior is named in a layout
     * XML attribute.
     */
    public WhlBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    //惯性滑动期间不调用super的onStopNestedScroll
    private boolean isFlinging = false;

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        if (!isFlinging) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // The base class consumes its share of the scroll before the flag is touched.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            //非触摸滚动时重置标记
            isFlinging = false;
        }
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // The flag is set before delegating, so a stop arriving during the fling is already
        // suppressed.
        isFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

}
