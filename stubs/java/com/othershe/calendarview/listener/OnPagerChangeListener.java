/* Stand-in for CalendarView's (com.othershe.calendarview) OnPagerChangeListener, which no registry serves. */
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    /** date is {year, month (1-12)} of the month now shown. */
    void onPagerChanged(int[] date);
}
