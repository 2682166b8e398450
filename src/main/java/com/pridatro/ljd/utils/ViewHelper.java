/*
 * Static helpers that work on views from outside: they measure an unlaid view against the screen
 * width, measure vertical gaps between views on screen, collect nested views by class, scroll a
 * NestedScrollView to a descendant and draw a view into a bitmap. The two snapshot methods share
 * one drawing routine and differ only in how they obtain a size. None of the methods keep state.
 */
package com.pridatro.ljd.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * View measuring, searching, scrolling and snapshot helpers.
 */
public class ViewHelper {

    /**
     * Measures the view (and so its children) at most as wide as the screen, with unlimited
     * height, so that measured sizes can be read before it is laid out.
     */
    public static void makeMeasureSpec(View view) {
        if (view == null) {
            return;
        }
        // AT_MOST lets a wrap-content view stay narrower than the screen, unlike the EXACTLY spec
        // in takeOffBitmap; the UNSPECIFIED height makes getMeasuredHeight the full content
        // height.
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * How far below the bottom of top the top of target is on screen, in pixels (0 when it is
     * not below).
     */
    public static int distanceY(View top, View target) {
        int[] a = new int[2];
        int[] b = new int[2];
        top.getLocationOnScreen(a);
        target.getLocationOnScreen(b);
        // Both positions are screen coordinates, so the two views may sit in different parents.
        // Example: top at y=100 with height 50 ends at 150; a target at y=180 gives 30, and one at
        // y=120 gives 0.
        return Math.max(0, b[1] - (a[1] + top.getHeight()));
    }

    /**
     * All views of the given type inside group (at any depth), in layout order.
     */
    public static <T extends View> List<T> findViews(ViewGroup group, Class<T> type) {
        List<T> result = new ArrayList<>();
        collect(group, type, result);
        return result;
    }

    private static <T extends View> void collect(ViewGroup group, Class<T> type, List<T> out) {
        if (group == null) {
            return;
        }
        // Depth-first: a matching ViewGroup is added before its own descendants, and a child's
        // whole subtree is walked before its next sibling.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                out.add(type.cast(child));
            }
            if (child instanceof ViewGroup) {
                collect((ViewGroup) child, type, out);
            }
        }
    }

    /**
     * Smoothly scrolls scrollView so that child (a view anywhere inside it) is at the top.
     */
    public static void smoothScrollTo(NestedScrollView scrollView, View child) {
        if (scrollView == null || child == null) {
            return;
        }
        int y = 0;
        View v = child;
        // Sums each view's getTop up the parent chain; getTop is the laid-out position and ignores
        // scrolling, so y is the child's offset in the scroll content. Example: a child at top 30
        // inside a LinearLayout at top 200 gives 230.
        while (v != scrollView) {
            y += v.getTop();
            ViewParent parent = v.getParent();
            if (!(parent instanceof View)) {
                return; // child is not inside scrollView
            }
            v = (View) parent;
        }
        scrollView.smoothScrollTo(0, y);
    }

    /**
     * A snapshot of a view that is not on screen: it is measured at the screen width (its
     * height as it needs) and laid out first, unless it already has a size. White background.
     */
    public static Bitmap takeOffBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        // A view that has never been laid out reports 0, so it is measured and laid out here, with
        // its width forced to the screen width.
        if (w <= 0 || h <= 0) {
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = view.getMeasuredWidth();
            h = view.getMeasuredHeight();
            view.layout(0, 0, w, h);
        }
        // createBitmap rejects a zero width or height, so an empty view still yields a 1x1 white
        // bitmap.
        return draw(view, Math.max(1, w), Math.max(1, h));
    }

    /**
     * A snapshot of a view that is on screen, at its current size, on a white background. A
     * view without a size yet is handled like takeOffBitmap.
     */
    public static Bitmap takeOnBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return takeOffBitmap(view);
        }
        return draw(view, view.getWidth(), view.getHeight());
    }

    private static Bitmap draw(View view, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Shifting by the scroll offset puts the scrolled-to part of the content at the bitmap's
        // origin.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }
}
