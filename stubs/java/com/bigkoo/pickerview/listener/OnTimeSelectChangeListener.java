/* Stand-in for Android-PickerView 4.1.x's OnTimeSelectChangeListener, which no registry serves. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
