/* Stand-in for WheelView's (com.wx.wheelview) ArrayWheelAdapter, which no registry serves: shows
 * each item's toString() centred in a TextView row. */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setText(String.valueOf(mList.get(position)));
        return textView;
    }
}
