/*
 * Lets the user pick a start and an end time of day on four wheels: begin hour, begin minute, end
 * hour and end minute. Each wheel's selection listener copies the chosen two-digit string into a
 * field. The confirm button compares those fields and, only when the end is later than the start,
 * dismisses the dialog and reports all four strings to the OnDialogCloseListener. Cancel dismisses
 * the dialog and reports four nulls, so the listener must accept null arguments.
 */
package com.pridatro.ljd.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatro.ljd.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

public class TimeSelectDialog extends Dialog {
    private TextView mCancel;
    private TextView mSure;

    /**
     * Current selections as two-digit strings. They start at "00" and change only through the
     * wheel listeners, so a wheel whose listener never fires leaves its field at "00".
     */
    private String beginHour = "00", beginMintue = "00", endHour = "00", endMintue = "00";

    public TimeSelectDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);

        mCancel = (TextView) findViewById(R.id.mCancel);
        mSure = (TextView) findViewById(R.id.mSure);
        WheelView mBeginHour = (WheelView) findViewById(R.id.mBeginHour);
        WheelView mBeginMinute = (WheelView) findViewById(R.id.mBeginMinute);
        WheelView mEndHour = (WheelView) findViewById(R.id.mEndHour);
        WheelView mEndMinute = (WheelView) findViewById(R.id.mEndMinute);
        // One style object is shared by all four wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#000000");
        style.textColor = Color.BLACK;
        style.selectedTextSize = 26;

        final ArrayList<String> hours = createHours();
        final ArrayList<String> minutes = createMinutes();
        // Each wheel gets its own list instance, though the begin and end lists hold the same
        // values.
        final ArrayList<String> hours2 = createHours();
        final ArrayList<String> minutes2 = createMinutes();


        // All four wheels are set up the same way: an adapter, no skin, wheel size 5, the shared
        // style, then the data and a listener that maps the selected position back to its string.
        mBeginHour.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mBeginHour.setSkin(WheelView.Skin.None);
        mBeginHour.setWheelSize(5);
        mBeginHour.setStyle(style);
        mBeginHour.setWheelData(hours);
        mBeginHour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // position indexes the same list given to setWheelData, so hours.get(position) is
                // the label shown on the wheel.
                beginHour = hours.get(position);
            }
        });
        mBeginMinute.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mBeginMinute.setSkin(WheelView.Skin.None);
        mBeginMinute.setWheelSize(5);
        mBeginMinute.setStyle(style);
        mBeginMinute.setWheelData(minutes);
        mBeginMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                beginMintue = minutes.get(position);
            }
        });

        mEndHour.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mEndHour.setSkin(WheelView.Skin.None);
        mEndHour.setWheelSize(5);
        mEndHour.setStyle(style);
        mEndHour.setWheelData(hours2);
        mEndHour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                endHour = hours2.get(position);
            }
        });
        mEndMinute.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mEndMinute.setSkin(WheelView.Skin.None);
        mEndMinute.setWheelSize(5);
        mEndMinute.setStyle(style);
        mEndMinute.setWheelData(minutes2);
        mEndMinute.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                endMintue = minutes2.get(position);
            }
        });


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogCloseListener != null) {
                    // Four nulls let the listener tell a cancel apart from a confirmed range.
                    onDialogCloseListener.getInputNumber(null,null,null,null);
                }
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时、分拼成 HHmm 数字后比较
                int b = Integer.valueOf(endHour+endMintue);
                // Example: begin 09:30 gives "0930" = 930 and end 10:05 gives "1005" = 1005. b
                // holds the end value and e the begin value, so 1005 > 930 passes. Two-digit
                // padding keeps this numeric order the same as clock order.
                int e = Integer.valueOf(beginHour+beginMintue);


                // Equal times fail as well, so a zero-length range shows the toast and the dialog
                // stays open for another choice.
                if (b > e) {
                    dismiss();
                    if (onDialogCloseListener != null) {
                        onDialogCloseListener.getInputNumber(beginHour, beginMintue, endHour, endMintue);
                    }
                } else {
                    Toast.makeText(getContext(), "开始时间必须小于结束时间", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Returns "00" to "23"; single digits get a leading zero so every entry has two characters,
     * which the HHmm comparison in the confirm handler relies on.
     */
    private ArrayList<String> createHours() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }

    /**
     * Returns "00" to "59", padded the same way so minutes concatenate cleanly after the hour.
     */
    private ArrayList<String> createMinutes() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }

    private InputMethodManager imm;

    /**
     * Nothing happens when no view has focus; the manager is fetched once and reused, and flag 2
     * is HIDE_NOT_ALWAYS.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = (InputMethodManager) getContext().getSystemService("input_method");
        }
        if ((localView != null) && (this.imm != null)) {
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }


    private OnDialogCloseListener onDialogCloseListener;

    /**
     * With no listener set, both buttons still dismiss as usual but report nothing.
     */
    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }

    public interface OnDialogCloseListener {
        void getInputNumber(String beginHour, String beginMinute, String endHour, String endMinute);
    }
}
