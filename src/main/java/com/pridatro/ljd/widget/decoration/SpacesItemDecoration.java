/*
 * getItemOffsets reserves gap space around each child, working from the child's adapter position
 * and the type of layout manager. onDraw, only when a colour was given, paints that reserved space
 * by comparing each child's decorated bounds with its own bounds. The two methods share only the
 * three final fields set in the constructor.
 */
package com.pridatro.ljd.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts gaps between the items of a RecyclerView: leftRight pixels between neighbouring columns
 * and topBottom pixels between neighbouring rows (no gap at the outer edges). Works with
 * GridLayoutManager (gaps shared out evenly so all cells keep the same width) and
 * LinearLayoutManager in either orientation. A non-zero color fills the gaps, which makes e.g.
 * (0, 1, color) a 1px divider.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mLeftRight;
    private final int mTopBottom;
    /**
     * Null means no fill colour was given; onDraw then returns at once and the gaps stay
     * see-through.
     */
    private final Paint mPaint;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, 0);
    }

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        mLeftRight = leftRight;
        mTopBottom = topBottom;
        // A colour of 0 counts as no fill; it is fully transparent, so nothing visible is lost.
        if (color != 0) {
            mPaint = new Paint();
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint = null;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position get no offsets; outRect is left as passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            int group = lookup.getSpanGroupIndex(position, spanCount);
            boolean vertical = grid.getOrientation() == GridLayoutManager.VERTICAL;
            // In a horizontal grid the axes swap: spans stack vertically, so topBottom separates
            // spans and leftRight separates columns.
            int across = vertical ? mLeftRight : mTopBottom;   // between spans
            int along = vertical ? mTopBottom : mLeftRight;    // between rows (or columns)
            // Each cell gives up a share of the gaps on each side so that neighbours' shares add
            // up to one full gap. Example: across 10, spanCount 3. Span 0 gets start 0 and end
            // 10-10/3=7, span 1 gets 3 and 4, span 2 gets 6 and 0. That leaves gaps of 7+3=10 and
            // 4+6=10, with nothing at the outer edges.
            int start = spanIndex * across / spanCount;
            int end = across - (spanIndex + spanSize) * across / spanCount;
            // Only items after the first span group get a gap before them, so the leading edge
            // stays flush.
            int before = group > 0 ? along : 0;
            if (vertical) {
                outRect.set(start, before, end, 0);
            } else {
                outRect.set(before, start, 0, end);
            }
        } else if (manager instanceof LinearLayoutManager) {
            boolean vertical = ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
            // Every item except the first gets the gap before it, so there is no gap before the
            // first item or after the last.
            if (position > 0) {
                if (vertical) {
                    outRect.set(0, mTopBottom, 0, 0);
                } else {
                    outRect.set(mLeftRight, 0, 0, 0);
                }
            }
        } else {
            // Any other layout manager gets half a gap on every side, so the outer edges get half
            // a gap too; odd sizes split unevenly, e.g. 5 gives 2 before and 3 after.
            outRect.set(mLeftRight / 2, mTopBottom / 2, mLeftRight - mLeftRight / 2, mTopBottom - mTopBottom / 2);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) {
            return;
        }
        // Only attached children are visited, so only visible gaps are painted.
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View child = parent.getChildAt(i);
            int left = manager.getDecoratedLeft(child);
            int top = manager.getDecoratedTop(child);
            int right = manager.getDecoratedRight(child);
            int bottom = manager.getDecoratedBottom(child);
            int cl = child.getLeft();
            int ct = child.getTop();
            int cr = child.getRight();
            int cb = child.getBottom();
            // The top and bottom strips span the full decorated width, while the side strips cover
            // only the child's height, so the corners are painted once.
            if (ct > top) c.drawRect(left, top, right, ct, mPaint);
            if (bottom > cb) c.drawRect(left, cb, right, bottom, mPaint);
            if (cl > left) c.drawRect(left, ct, cl, cb, mPaint);
            if (right > cr) c.drawRect(cr, ct, right, cb, mPaint);
        }
    }
}
