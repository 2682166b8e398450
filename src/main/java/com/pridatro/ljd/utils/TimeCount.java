/*
 * Drives a TextView countdown through CountDownTimer callbacks. Each tick disables the view and
 * shows the whole seconds left, and the finish restores a fixed label and clickability.
 */
package com.pridatro.ljd.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "send code" button: it shows the seconds left and cannot be clicked until
 * the time is up.
 */
public class TimeCount extends CountDownTimer {
    private final TextView view;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        // Seconds are truncated, so 59,980 ms left shows "59s".
        view.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText("重新获取");
        view.setClickable(true);
    }
}
