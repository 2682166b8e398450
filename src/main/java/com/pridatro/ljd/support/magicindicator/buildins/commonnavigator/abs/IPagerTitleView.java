/*
 * Callbacks CommonNavigator makes on each title: onSelected or onDeselected whenever the selection
 * is dispatched, and onLeave or onEnter on every scroll step.
 */
package com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs;

/**
 * A title in the CommonNavigator. Implementations are Views. The navigator tells each title when
 * it becomes selected or deselected, and while a page scrolls, how far the current title is being
 * left and the next one entered (0..1).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * A leavePercent of 1 means fully left; titles away from the scrolling pair receive exactly 1.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
