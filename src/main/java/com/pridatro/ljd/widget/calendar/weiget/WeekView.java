/*
 * Lays out seven weekday labels, Sunday first, in a horizontal row. Each label has zero width and
 * weight 1, so the labels share the width equally and match MonthView's width / 7 columns when
 * both views are equally wide.
 */
package com.pridatro.ljd.widget.calendar.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row of weekday labels, Sunday first, aligned with the CalendarView's columns. */
public class WeekView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (String day : WEEK) {
            TextView label = new TextView(context);
            label.setText(day);
            label.setGravity(Gravity.CENTER);
            // TextView takes this size in sp, so it follows the user's font scale.
            label.setTextSize(12);
            label.setTextColor(0xff999999);
            label.setPadding(0, padding, 0, padding);
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
