/*
 * Builds a scrollable title row: a HorizontalScrollView holds a FrameLayout that stacks the
 * adapter's indicator under a horizontal LinearLayout of title views. setAdapter and
 * notifyDataSetChanged rebuild these children through init. Each layout pass measures the titles
 * into a position list, and the indicator keeps that list by reference. Page events then recolour
 * the titles, move the indicator and scroll the row. Moving and scrolling read the list filled by
 * the last layout, so before the first layout only the titles react.
 */
package com.pridatro.ljd.support.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator for a MagicIndicator: a horizontally scrollable row with one title view per adapter
 * item and the adapter's indicator drawn underneath. Page events (from MagicIndicator) update the
 * titles' colours and move the indicator.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView mScrollView;
    /**
     * Both the indicator and mTitleContainer sit at this frame's origin, so the title bounds read
     * in preparePositionData are already in the indicator's coordinates.
     */
    private final FrameLayout mContent;
    private final LinearLayout mTitleContainer;

    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    /**
     * The same list object is refilled after every layout and handed to the indicator. init clears
     * it, so an indicator still holding it sees an empty list until the next layout.
     */
    private final List<IPagerIndicator.PositionData> mPositionDataList = new ArrayList<>();

    /**
     * Index of the selected title; init clamps it when the adapter shrinks.
     */
    private int mCurrentIndex;
    /**
     * The last scroll position and offset, replayed to the indicator after each layout so the line
     * is redrawn where the pager is.
     */
    private int mLastScrollPosition;
    private float mLastScrollOffset;

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        // A row narrower than the navigator is stretched to fill its width.
        mScrollView.setFillViewport(true);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mContent = new FrameLayout(context);
        // WRAP_CONTENT width lets the row grow wider than the navigator, which is what makes
        // scrolling possible.
        mScrollView.addView(mContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContent.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        init();
    }

    /** Rebuilds all titles and the indicator from the adapter. */
    public void notifyDataSetChanged() {
        init();
    }

    private void init() {
        // The old titles and indicator are torn down first, so a rebuild never leaves stale
        // children, even when the adapter is null.
        mTitleContainer.removeAllViews();
        if (mIndicator instanceof View) {
            mContent.removeView((View) mIndicator);
        }
        mIndicator = null;
        mPositionDataList.clear();
        // A null adapter leaves the navigator empty, with no indicator.
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            // Only titles that are Views are added to the row.
            if (titleView instanceof View) {
                mTitleContainer.addView((View) titleView,
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            // Added below the titles.
            mContent.addView((View) mIndicator, 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Example: 5 items shrunk to 3 with index 4 selected gives index 2; an empty adapter gives
        // 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        // Titles are recoloured for the current index now. Their positions are known only after
        // the layout that requestLayout triggers.
        dispatchSelection();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Title bounds exist only after layout, so the position list is rebuilt here rather than
        // in init.
        if (mAdapter == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            // The order matters: the indicator must receive the list before the replayed scroll,
            // which reads it. Pixels are passed as 0 because only the position and offset are
            // stored.
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mLastScrollPosition, mLastScrollOffset, 0);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        // Bounds come from getLeft, getTop and so on, so they are relative to mTitleContainer,
        // whose origin matches mContent's.
        for (int i = 0, j = mTitleContainer.getChildCount(); i < j; i++) {
            View v = mTitleContainer.getChildAt(i);
            IPagerIndicator.PositionData data = new IPagerIndicator.PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            // Content bounds default to the whole title and are narrowed only by a measurable
            // title.
            data.contentLeft = data.left;
            data.contentTop = data.top;
            data.contentRight = data.right;
            data.contentBottom = data.bottom;
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                // A title that reports an empty content area is measured by its whole bounds.
                if (m.getContentRight() > m.getContentLeft()) {
                    data.contentLeft = m.getContentLeft();
                    data.contentTop = m.getContentTop();
                    data.contentRight = m.getContentRight();
                    data.contentBottom = m.getContentBottom();
                }
            }
            mPositionDataList.add(data);
        }
    }

    /**
     * Only the title at mCurrentIndex gets onSelected; every other title gets onDeselected. Each
     * call passes the child count as the total.
     */
    private void dispatchSelection() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mTitleContainer.getChildAt(i);
            if (v instanceof IPagerTitleView) {
                if (i == mCurrentIndex) {
                    ((IPagerTitleView) v).onSelected(i, count);
                } else {
                    ((IPagerTitleView) v).onDeselected(i, count);
                }
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This state is stored for onLayout before anything else uses it.
        mLastScrollPosition = position;
        mLastScrollOffset = positionOffset;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mTitleContainer.getChildAt(i);
            if (!(v instanceof IPagerTitleView)) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) v;
            // Example: position 2 at offset 0.3 gives title 2 onLeave 0.3 and title 3 onEnter 0.3,
            // and every other title onLeave 1, meaning fully left. leftToRight is always passed as
            // true.
            if (i == position) {
                title.onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, true);
            } else {
                title.onLeave(i, count, 1f, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    /** Keeps the title being scrolled to centred when the row is wider than the navigator. */
    private void scrollToTitle(int position, float offset) {
        // With no measured positions, or a row that fits inside the scroll view, there is nothing
        // to scroll.
        if (mPositionDataList.isEmpty() || mTitleContainer.getWidth() <= mScrollView.getWidth()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        // Clamping to the list makes the last page's position + 1 reuse the last title.
        IPagerIndicator.PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        IPagerIndicator.PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        float currentCenter = (current.left + current.right) / 2f;
        float nextCenter = (next.left + next.right) / 2f;
        // Example: current centre 150, next centre 250 and offset 0.5 give 200; with a
        // 300-pixel-wide scroll view the row scrolls to x 50, which puts 200 in the middle.
        float center = currentCenter + (nextCenter - currentCenter) * offset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }

    public void onPageSelected(int position) {
        // Selection changes the colours and tells the indicator, but does not scroll the row; only
        // onPageScrolled does that.
        mCurrentIndex = position;
        dispatchSelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Only the indicator is told about state changes; the titles are not.
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
