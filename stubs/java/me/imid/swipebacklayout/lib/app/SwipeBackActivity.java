/* Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout.lib.app), which no
   registry serves: a support AppCompatActivity that passes its touches through a SwipeBackLayout,
   so a drag from the left edge can close the screen. Everything else is plain AppCompatActivity. */
package me.imid.swipebacklayout.lib.app;

import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * The library's scrollToFinishActivity(), which slides the screen away from code, is not offered
 * by this stub.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;
    private boolean swipeDragging;

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) swipeBackLayout = new SwipeBackLayout(this);
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean dragging = getSwipeBackLayout().processTouchEvent(this, ev);
        if (dragging) {
            if (!swipeDragging) {
                // The drag has just been recognised: the views that saw its start get a cancel.
                swipeDragging = true;
                long now = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), 0);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        swipeDragging = false;
        return super.dispatchTouchEvent(ev);
    }
}
