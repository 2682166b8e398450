/*
 * A LinkMovementMethod that fires a ClickableSpan only when the finger lifts within 500 ms of
 * pressing on it, so longer presses do not click. On press it selects the span's text; touches
 * outside any span clear the selection and fall through to the default handling.
 */
package com.pridatro.ljd.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {

    private static final long CLICK_DELAY = 500;
    private static LinkMovementClickMethod sInstance;

    private long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView view, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch point from view coordinates into layout coordinates by removing
            // padding and adding scroll, so getOffsetForHorizontal finds the character under the
            // finger.
            x -= view.getTotalPaddingLeft();
            y -= view.getTotalPaddingTop();

            x += view.getScrollX();
            y += view.getScrollY();

            Layout layout = view.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Example: DOWN at t=1000 and UP at t=1300 gives 300 < 500, so the first
                    // span's onClick runs. An UP at t=1600 clicks nothing but is still consumed.
                    if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                        links[0].onClick(view);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    lastClickTime = System.currentTimeMillis();
                }

                // Returning true for both actions on a link keeps the superclass from handling the
                // same touch.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(view, buffer, event);
    }

    /**
     * Created lazily and then shared, so lastClickTime is shared by every TextView that uses this
     * instance.
     */
    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }

        return sInstance;
    }
}
