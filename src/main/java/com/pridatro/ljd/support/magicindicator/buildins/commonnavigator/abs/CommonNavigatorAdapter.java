/*
 * An abstract source that CommonNavigator.init calls on every rebuild: getCount once, then
 * getTitleView for each index in order, then getIndicator once.
 */
package com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies the titles and the indicator of a CommonNavigator. */
public abstract class CommonNavigatorAdapter {

    /**
     * Zero gives an empty row, and the navigator then selects index 0.
     */
    public abstract int getCount();

    /** Returns a View implementing IPagerTitleView for the title at index. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Returns a View implementing IPagerIndicator, or null for no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
