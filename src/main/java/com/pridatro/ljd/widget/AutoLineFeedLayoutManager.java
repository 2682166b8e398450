/*
 * RecyclerView layout manager that flows items into wrapped rows. onLayoutChildren binds and
 * places every item on each pass, records the total content height and re-applies the current
 * scroll offset; scrollVerticallyBy then only shifts the attached children and updates
 * verticalOffset. contentHeight and verticalOffset are shared by layout, scrolling and the
 * scroll-bar computations, and maxOffset clamps both paths to the range 0 to contentHeight minus
 * view height.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out left to right at their own (wrap-content) size and starts a new row when the
 * next item does not fit in the remaining width, like words in a paragraph (tag clouds). The
 * RecyclerView may wrap its content: its height is then the height of all rows. When the rows are
 * taller than the view and scrolling is on, they scroll vertically.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    private final boolean scrollable;
    /**
     * Pixels the content is scrolled up by; kept between 0 and maxOffset().
     */
    private int verticalOffset;
    /**
     * Height of all rows plus top and bottom padding, set by onLayoutChildren.
     */
    private int contentHeight;

    /**
     * @param scrollable whether rows taller than the view can be scrolled (canScrollVertically;
     *                   subclasses may override it)
     */
    public AutoLineFeedLayoutManager(Context context, boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * A manager for a list that always shows all its rows (no scrolling of its own).
     */
    public static AutoLineFeedLayoutManager ofWrapContent(Context context) {
        return new AutoLineFeedLayoutManager(context, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView measure itself by running this layout, which is how a wrap_content
        // height becomes the height of all rows.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Everything is detached to scrap first, so each pass rebuilds the layout from position 0.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (count == 0) {
            verticalOffset = 0;
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wraps when the item would cross the right edge, but only if the row already holds
            // something; an item wider than the row goes alone on its own row. Example: width 300,
            // no padding, items 120, 120 and 100 wide: the first two end at x=240, and
            // 240+100>300, so the third starts row two at x=0.
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecorated(child,
                    x + lp.leftMargin,
                    y + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(child),
                    y + lp.topMargin + getDecoratedMeasuredHeight(child));
            // Advances by the full width including margins; the row height is that of the tallest
            // item, margins included.
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        // After the content shrinks, an old offset may exceed the new maximum, so it is clamped
        // before the children are shifted up by it.
        verticalOffset = Math.max(0, Math.min(verticalOffset, maxOffset()));
        offsetChildrenVertical(-verticalOffset);
    }

    private int maxOffset() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically() {
        return scrollable;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamping makes consumed smaller than dy at an edge (0 at the very top or bottom), which
        // tells RecyclerView the rest of the drag went unused. Example: offset 50, max 60, dy 30
        // gives target 60 and consumed 10.
        int target = Math.max(0, Math.min(verticalOffset + dy, maxOffset()));
        int consumed = target - verticalOffset;
        if (consumed != 0) {
            verticalOffset = target;
            offsetChildrenVertical(-consumed);
        }
        return consumed;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return verticalOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return contentHeight;
    }

    /**
     * Offset, range and extent share one pixel unit, so the scroll bar's thumb covers height
     * divided by contentHeight of the track.
     */
    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
