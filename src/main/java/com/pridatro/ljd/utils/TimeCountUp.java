/*
 * Runs a count-up stopwatch on the main-thread Handler. The tick Runnable redraws the elapsed time
 * through show and reposts itself, while accumulated, runningSince, running and paused hold the
 * state that startTimer, puseTimer and stopTimer change. elapsedRealtime is used, so wall-clock
 * changes do not affect the count.
 */
package com.pridatro.ljd.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Locale;

/**
 * A stopwatch shown in a TextView as "mm:ss" ("H:mm:ss" from one hour), updated every second on
 * the main thread. startTimer starts from zero, puseTimer toggles between paused and running
 * (paused time is not counted), stopTimer stops it and leaves the last value shown.
 */
public class TimeCountUp {

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Milliseconds counted before the current running stretch. */
    private long accumulated;
    /** elapsedRealtime when the current running stretch began. */
    private long runningSince;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            show(elapsed());
            long ms = elapsed();
            // The delay lands the next tick on the next whole second: at 2,300 ms it waits 700.
            handler.postDelayed(this, 1000 - ms % 1000);
        }
    };

    public TimeCountUp(TextView textView) {
        this.textView = textView;
    }

    public void startTimer() {
        // Removing a pending tick first keeps a restart from running two tick chains.
        handler.removeCallbacks(tick);
        accumulated = 0;
        paused = false;
        running = true;
        runningSince = SystemClock.elapsedRealtime();
        show(0);
        handler.postDelayed(tick, 1000);
    }

    /** Pauses a running timer, or resumes a paused one. */
    public void puseTimer() {
        if (running) {
            accumulated = elapsed();
            running = false;
            paused = true;
            handler.removeCallbacks(tick);
            show(accumulated);
        } else if (paused) {
            paused = false;
            running = true;
            runningSince = SystemClock.elapsedRealtime();
            // Resuming after 2,300 counted ms schedules the first tick 700 ms later, when the
            // count reaches 3 s.
            handler.postDelayed(tick, 1000 - accumulated % 1000);
        }
    }

    /**
     * After stopping, getTime returns the frozen total, and puseTimer does nothing since neither
     * flag is set.
     */
    public void stopTimer() {
        if (running) {
            accumulated = elapsed();
        }
        running = false;
        paused = false;
        handler.removeCallbacks(tick);
    }

    /** Counted milliseconds so far. */
    public long getTime() {
        return elapsed();
    }

    private long elapsed() {
        return running ? accumulated + SystemClock.elapsedRealtime() - runningSince : accumulated;
    }

    private void show(long ms) {
        if (textView == null) {
            return;
        }
        long seconds = ms / 1000;
        long h = seconds / 3600;
        // Example: 3,725,000 ms is 3725 s, shown as "1:02:05", and 65,000 ms is shown as "01:05".
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        textView.setText(h > 0
                ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s));
    }
}
