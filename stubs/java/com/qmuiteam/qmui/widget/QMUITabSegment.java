/* Stand-in for QMUI 1.x's QMUITabSegment, which no registry serves: a row of text tabs with an indicator under the selected one, kept in step with a support ViewPager. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public static class Tab {
        private final CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }

        public CharSequence getText() {
            return mText;
        }
    }

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private int mNormalColor = 0xFF666666;
    private int mSelectedColor = 0xFF3B7CFF;
    private int mItemSpaceInScrollMode;
    private int mSelectedIndex = -1;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        rebuildTabViews();
        return this;
    }

    /** Tab taps select pages and page changes select tabs; with useAdapterTitle the tabs are the adapter's page titles. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // Titles are read once here. QMUI's version also watches the adapter for data changes and
        // rebuilds the tabs; this one does not.
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTabs.add(new Tab(title == null ? "" : title));
            }
            rebuildTabViews();
        }
        // Only page selection is followed, so the indicator jumps to the new tab rather than
        // sliding along with onPageScrolled as it does in QMUI.
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        selectTab(viewPager.getCurrentItem());
    }

    public void setMode(int mode) {
        if (mMode != mode) {
            mMode = mode;
            rebuildTabViews();
        }
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        invalidate();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        refreshTabColors();
    }

    /** Space in pixels between tabs when the mode is MODE_SCROLLABLE. */
    public void setItemSpaceInScrollMode(int itemSpaceInScrollMode) {
        mItemSpaceInScrollMode = itemSpaceInScrollMode;
        rebuildTabViews();
    }

    private void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        mSelectedIndex = index;
        refreshTabColors();
        if (mViewPager != null && mViewPager.getCurrentItem() != index
                && mViewPager.getAdapter() != null && index < mViewPager.getAdapter().getCount()) {
            // Selecting a tab here changes the ViewPager page. The page change then calls
            // selectTab again, which returns without a further setCurrentItem because the current
            // item already matches.
            mViewPager.setCurrentItem(index, true);
        }
        View tabView = mContainer.getChildAt(index);
        if (tabView != null && mMode == MODE_SCROLLABLE) {
            smoothScrollTo(tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private void rebuildTabViews() {
        mContainer.removeAllViews();
        boolean fixed = mMode == MODE_FIXED;
        setFillViewport(fixed);
        ViewGroup.LayoutParams containerLp = mContainer.getLayoutParams();
        containerLp.width = fixed ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        mContainer.setLayoutParams(containerLp);
        int padding = dp(12);
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(mTabs.get(i).getText());
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine(true);
            tabView.setEllipsize(TextUtils.TruncateAt.END);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tabView.setPadding(padding, 0, padding, 0);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            LinearLayout.LayoutParams lp;
            if (fixed) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (i > 0) {
                    lp.leftMargin = mItemSpaceInScrollMode;
                }
            }
            mContainer.addView(tabView, lp);
        }
        if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = -1;
        }
        if (mSelectedIndex < 0 && !mTabs.isEmpty()) {
            mSelectedIndex = 0;
        }
        refreshTabColors();
    }

    private void refreshTabColors() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == mSelectedIndex ? mSelectedColor : mNormalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mHasIndicator || mSelectedIndex < 0) {
            return;
        }
        View tabView = mContainer.getChildAt(mSelectedIndex);
        if (tabView == null) {
            return;
        }
        mIndicatorPaint.setColor(mSelectedColor);
        int left = mContainer.getLeft() + tabView.getLeft();
        int right = mContainer.getLeft() + tabView.getRight();
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - dp(2), right, bottom, mIndicatorPaint);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
