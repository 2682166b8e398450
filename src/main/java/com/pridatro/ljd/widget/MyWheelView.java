/*
 * A WheelView subclass that makes resetDataFromTop a no-op and keeps the rest of its inherited
 * behaviour.
 */
package com.pridatro.ljd.widget;

import android.content.Context;

import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class MyWheelView extends WheelView {
    public MyWheelView(Context context) {
        super(context);
    }

    // Deliberately does nothing
    @Override
    public void resetDataFromTop(List items) {
    }
}
