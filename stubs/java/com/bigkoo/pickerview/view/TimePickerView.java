/* Stand-in for Android-PickerView 4.1.x's TimePickerView, which no registry serves: year, month,
 * day, hour, minute and second wheels (as PickerOptions.type selects) kept inside the range
 * startDate..endDate. Each change is reported to timeSelectChangeListener; confirm reports the date
 * to timeSelectListener. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] SUFFIX = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    /** The value shown at index 0 of each wheel. */
    private final int[] firstValue = new int[6];
    private final boolean[] shown = new boolean[6];
    private final Calendar start;
    private final Calendar end;
    private Calendar current;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        start = pickerOptions.startDate != null ? (Calendar) pickerOptions.startDate.clone() : boundary(1900, 0, 1, 0, 0, 0);
        end = pickerOptions.endDate != null ? (Calendar) pickerOptions.endDate.clone() : boundary(2100, 11, 31, 23, 59, 59);
        current = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        clamp(current);
        initViews();
        boolean[] type = pickerOptions.type;
        for (int i = 0; i < 6; i++) {
            final int index = i;
            shown[i] = type != null && i < type.length && type[i];
            wheels[i] = addWheel();
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
        }
        refresh();
    }

    private static Calendar boundary(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, s);
        return c;
    }

    private void clamp(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private void onWheelChanged(int index, int newIndex) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = current.get(FIELDS[i]);
        }
        v[index] = firstValue[index] + newIndex;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(v[0], v[1], 1, v[3], v[4], v[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(v[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(c);
        current = c;
        refresh();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    /** Sets every wheel's range from the bounds and the higher fields, and selects the current value. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int lo;
            int hi;
            if (i == 0) {
                lo = start.get(field);
                hi = end.get(field);
            } else {
                lo = current.getActualMinimum(field);
                hi = current.getActualMaximum(field);
                if (atStart) lo = Math.max(lo, start.get(field));
                if (atEnd) hi = Math.min(hi, end.get(field));
            }
            int value = current.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            String[] labels = new String[Math.max(0, hi - lo + 1)];
            for (int k = 0; k < labels.length; k++) {
                int shown = field == Calendar.MONTH ? lo + k + 1 : lo + k;
                labels[k] = (i == 0 ? String.valueOf(shown) : String.format("%02d", shown)) + SUFFIX[i];
            }
            firstValue[i] = lo;
            fill(wheels[i], labels, value - lo);
            if (!shown[i]) {
                wheels[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onSubmit() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), null);
        }
        dismiss();
    }
}
