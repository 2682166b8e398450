/* Stand-in for CalendarView's (com.othershe.calendarview) OnSingleChooseListener, which no registry serves. */
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
