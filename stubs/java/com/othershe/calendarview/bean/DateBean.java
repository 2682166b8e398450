/* Stand-in for CalendarView's (com.othershe.calendarview) DateBean, which no registry serves: one
 * day of the calendar. */
package com.othershe.calendarview.bean;

public class DateBean {
    private int[] solar;

    public void setSolar(int year, int month, int day) {
        this.solar = new int[]{year, month, day};
    }

    /** {year, month (1-12), day}. */
    public int[] getSolar() {
        return solar;
    }
}
