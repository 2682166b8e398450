/*
 * Dialog with four wheels for picking a begin and end time (hour and minute) and passing them to a
 * close listener. Each wheel's selection listener writes its zero-padded value into one field.
 * Confirm checks that end is later than begin before dismissing. Cancel dismisses and reports
 * nulls. If the user leaves both times at the "00" defaults, confirm is rejected.
 */
package com.pridatro.ljd.widget;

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

/**
 * Function: 自定义dialog，输入时间
 */
public class TimeSelectDialog extends Dialog{
    private OnDialogCloseListener onDialogCloseListener;
    private InputMethodManager imm;

    /**
     * Defaults match the first wheel entries, so unmoved wheels read "00".
     */
    private String beginHour = "00";
    private String beginMintue = "00";
    private String endHour = "00";
    private String endMintue = "00";

    public interface OnDialogCloseListener {
        void getInputNumber(String beginHour, String beginMintue, String endHour, String endMintue);
    }

    public TimeSelectDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);

        TextView mCancel = findViewById(R.id.mCancel);
        TextView mSure = findViewById(R.id.mSure);
        WheelView mBeginHour = findViewById(R.id.mBeginHour);
        WheelView mBeginMinute = findViewById(R.id.mBeginMinute);
        WheelView mEndHour = findViewById(R.id.mEndHour);
        WheelView mEndMinute = findViewById(R.id.mEndMinute);
        // One style object is shared by all four wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#000000");
        style.textColor = 0xFF000000;
        style.selectedTextSize = 26;

        // Each wheel gets its own list, and each selection lambda reads from the list of the wheel
        // it serves.
        final ArrayList<String> hours = createHours();
        final ArrayList<String> minutes = createMinutes();
        final ArrayList<String> hours2 = createHours();
        final ArrayList<String> minutes2 = createMinutes();

        mBeginHour.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mBeginHour.setSkin(WheelView.Skin.None);
        mBeginHour.setWheelSize(5);
        mBeginHour.setStyle(style);
        mBeginHour.setWheelData(hours);
        mBeginHour.setOnWheelItemSelectedListener((position, o) -> beginHour = hours.get(position));

        mBeginMinute.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mBeginMinute.setSkin(WheelView.Skin.None);
        mBeginMinute.setWheelSize(5);
        mBeginMinute.setStyle(style);
        mBeginMinute.setWheelData(minutes);
        mBeginMinute.setOnWheelItemSelectedListener((position, o) -> beginMintue = minutes.get(position));

        mEndHour.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mEndHour.setSkin(WheelView.Skin.None);
        mEndHour.setWheelSize(5);
        mEndHour.setStyle(style);
        mEndHour.setWheelData(hours2);
        mEndHour.setOnWheelItemSelectedListener((position, o) -> endHour = hours2.get(position));

        mEndMinute.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        mEndMinute.setSkin(WheelView.Skin.None);
        mEndMinute.setWheelSize(5);
        mEndMinute.setStyle(style);
        mEndMinute.setWheelData(minutes2);
        mEndMinute.setOnWheelItemSelectedListener((position, o) -> endMintue = minutes2.get(position));

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onDialogCloseListener != null) {
                    // Four nulls tell the listener the dialog was cancelled, not confirmed.
                    onDialogCloseListener.getInputNumber(null, null, null, null);
                }
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining two-digit strings into HHMM lets integers order the times, e.g. begin
                // "09"+"30" → 930 and end "10"+"15" → 1015 passes; equal times fail.
                if (Integer.valueOf(endHour+endMintue) > Integer.valueOf(beginHour+beginMintue)) {
                    dismiss();
                    if (onDialogCloseListener != null) {
                        onDialogCloseListener.getInputNumber(beginHour, beginMintue, endHour, endMintue);
                    }
                }
                else {
                    Toast.makeText(getContext(), "开始时间必须小于结束时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Returns 24 entries "00" to "23", zero-padded so HHMM concatenation stays four digits.
     */
    private ArrayList<String> createHours() {
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10){
                list.add("0" + i);
            }
            else {
                list.add("" + i);
            }
        }
        return list;
    }

    /**
     * Returns 60 entries "00" to "59", padded like the hours.
     */
    private ArrayList<String> createMinutes() {
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10){
                list.add("0" + i);
            }
            else {
                list.add("" + i);
            }
        }
        return list;
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();

        if (imm == null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the manager is fetched
            // on first use and cached in imm.
            imm = (InputMethodManager) getContext().getSystemService("input_method");
        }
        if ((localView != null) && (imm != null)) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

    public void setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
    }
}
