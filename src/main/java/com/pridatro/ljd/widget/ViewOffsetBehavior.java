/*
 * Keeps a child of a CoordinatorLayout shifted vertically by a stored offset. onLayoutChild lets
 * the parent lay the child out, records its laid-out top and reapplies the offset, and
 * setTopAndBottomOffset changes the offset and moves the view at once. Before the first layout no
 * view is known, so an offset set then is only stored and gets applied at that layout.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * CoordinatorLayout behavior that lays its view out normally and then keeps it moved by a
 * vertical offset (setTopAndBottomOffset), which survives later layouts.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private int topAndBottomOffset;
    private int layoutTop;
    private V view;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        view = child;
        layoutTop = child.getTop();
        applyOffset();
        return true;
    }

    /** Moves the view this many pixels below its laid-out top. Returns whether it moved. */
    public boolean setTopAndBottomOffset(int offset) {
        if (topAndBottomOffset == offset) {
            return false;
        }
        topAndBottomOffset = offset;
        applyOffset();
        return true;
    }

    public int getTopAndBottomOffset() {
        return topAndBottomOffset;
    }

    private void applyOffset() {
        if (view != null) {
            // The view moves by the difference between the wanted offset and its current one.
            // Example: with layoutTop 100, offset 20 right after layout moves the view to 120; a
            // later offset of 5 moves it by 5 - 20 = -15, to 105.
            ViewCompat.offsetTopAndBottom(view, topAndBottomOffset - (view.getTop() - layoutTop));
        }
    }
}
