/*
 * The contract between CommonNavigator and its indicator: after each layout, onPositionDataProvide
 * delivers one PositionData per title in title order, followed by a replayed onPageScrolled. Page
 * events then arrive as the pager sends them.
 */
package com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

/**
 * The indicator drawn under the titles of a CommonNavigator. Implementations are Views. The
 * navigator hands over the title positions after layout and forwards the page events.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The navigator passes the same list object every time and refills it in place.
     */
    void onPositionDataProvide(List<PositionData> dataList);

    /** Bounds of one title (left..bottom) and of its content (contentLeft..contentBottom). */
    class PositionData {
        /**
         * All values are pixel coordinates within the title row, as the title Views report them.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int contentLeft;
        public int contentTop;
        public int contentRight;
        public int contentBottom;
    }
}
