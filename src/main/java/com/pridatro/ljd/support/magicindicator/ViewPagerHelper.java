/*
 * A static helper with no instances: bind registers an anonymous page-change listener on the
 * ViewPager that forwards each callback to the MagicIndicator. It then pushes the pager's current
 * item once, so the strip shows the right selection before any page event arrives.
 */
package com.pridatro.ljd.support.magicindicator;

import android.support.v4.view.ViewPager;

/** Connects a MagicIndicator to a ViewPager so the tab strip follows the pages. */
public class ViewPagerHelper {

    /**
     * The private constructor prevents instances; only the static bind is meant to be used.
     */
    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // The listener keeps a reference to magicIndicator for as long as it stays registered on
        // the pager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Start the strip on the page the pager currently shows.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
