package com.pridatro.ljd.widget.calendar.listener;

/** Told when the CalendarView pages to another month. */
public interface OnPagerChangeListener {

    /** @param date {year, month (1-12), day} of the month now shown */
    void onPagerChanged(int[] date);
}
