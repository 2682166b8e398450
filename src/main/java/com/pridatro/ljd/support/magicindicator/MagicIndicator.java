/*
 * Owns at most one CommonNavigator as its only child and relays the three ViewPager page callbacks
 * to it unchanged. setNavigator swaps the child view. The page methods do nothing while no
 * navigator is set, so events that arrive before setup are dropped instead of failing.
 */
package com.pridatro.ljd.support.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab strip container. It holds one navigator (the view that draws the titles and the indicator)
 * and passes page scroll/select events on to it. ViewPagerHelper.bind feeds those events from a
 * ViewPager.
 */
public class MagicIndicator extends FrameLayout {
    /**
     * Null until setNavigator is called; when set, it is also the container's only child view.
     */
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the current navigator; the new one fills this view. */
    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns here, so it is not removed and re-added;
        // passing null clears the container.
        if (mNavigator == navigator) {
            return;
        }
        // Removes every child, not only the previous navigator.
        removeAllViews();
        mNavigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
