/* Stand-in for QMUI 1.x's QMUIKeyboardHelper, which no registry serves: shows and hides the soft keyboard, and reports when it opens or closes in an activity. */
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class QMUIKeyboardHelper {

    /** Heights above this many dp hidden at the bottom of the window count as an open keyboard. */
    private static final int KEYBOARD_VISIBLE_THRESHOLD_DP = 100;

    public interface KeyboardVisibilityEventListener {
        /** Called when the keyboard opens or closes; return true to stop listening. */
        boolean onVisibilityChanged(boolean isOpen, int heightDiff);
    }

    /** Focuses the field and asks for the keyboard, after delay milliseconds when delay is positive. */
    public static void showKeyboard(final EditText editText, int delay) {
        if (editText == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        };
        if (delay > 0) {
            editText.postDelayed(show, delay);
        } else {
            show.run();
        }
    }

    public static boolean hideKeyboard(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Watches the activity's visible frame. The listener hears each change between open and closed
     * (not the initial closed state) until it returns true or the activity is destroyed.
     */
    public static void setVisibilityEventListener(final Activity activity,
                                                  final KeyboardVisibilityEventListener listener) {
        // Nothing checks the window's soft input mode here. QMUI throws IllegalArgumentException
        // when that mode is SOFT_INPUT_ADJUST_NOTHING, since the window then never resizes for the
        // keyboard.
        if (activity == null || listener == null) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        final int threshold = (int) (KEYBOARD_VISIBLE_THRESHOLD_DP
                * activity.getResources().getDisplayMetrics().density + 0.5f);
        final Application application = activity.getApplication();
        final Application.ActivityLifecycleCallbacks[] callbacks = new Application.ActivityLifecycleCallbacks[1];

        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();
            private boolean wasOpen = false;

            @Override
            public void onGlobalLayout() {
                decor.getWindowVisibleDisplayFrame(frame);
                int heightDiff = decor.getRootView().getHeight() - frame.height();
                boolean isOpen = heightDiff > threshold;
                if (isOpen == wasOpen) {
                    return;
                }
                wasOpen = isOpen;
                if (listener.onVisibilityChanged(isOpen, heightDiff)) {
                    decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (application != null && callbacks[0] != null) {
                        application.unregisterActivityLifecycleCallbacks(callbacks[0]);
                    }
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        if (application == null) {
            return;
        }
        callbacks[0] = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    decor.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        };
        application.registerActivityLifecycleCallbacks(callbacks[0]);
    }
}
