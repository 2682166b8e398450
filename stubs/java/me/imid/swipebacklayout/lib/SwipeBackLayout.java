/* Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), which no registry serves. It holds
   the swipe-back settings and tracks the gesture for SwipeBackActivity, which feeds it every touch:
   a horizontal drag that starts within edgeSize of the left edge slides the content along, and
   releasing past a third of the width (or flinging right) finishes the activity. It is not put into
   the view tree; the activity's own layout is left untouched. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private boolean enabled = true;
    private int edgeFlags = EDGE_LEFT;
    private int edgeSize;
    private final int touchSlop;
    private final int minFling;

    private boolean tracking;
    private boolean dragging;
    private float startX, startY;
    private VelocityTracker velocity;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity() * 8;
    }

    /**
     * Only the EDGE_LEFT bit is ever read, so right and bottom tracking cannot be turned on here;
     * the library also defines EDGE_RIGHT, EDGE_BOTTOM and EDGE_ALL, which this stub lacks.
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEdgeSize(int size) {
        this.edgeSize = size;
    }

    public void setEnableGesture(boolean enable) {
        this.enabled = enable;
        if (!enable) tracking = dragging = false;
    }

    /**
     * Feeds one touch event of the activity's window. Returns true once the event belongs to a
     * swipe-back drag (the activity then keeps it from its views).
     */
    public boolean processTouchEvent(Activity activity, MotionEvent ev) {
        View content = activity.findViewById(android.R.id.content);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = enabled && (edgeFlags & EDGE_LEFT) != 0 && ev.getX() <= edgeSize;
                dragging = false;
                startX = ev.getX();
                startY = ev.getY();
                if (velocity != null) velocity.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) break;
                float dx = ev.getX() - startX, dy = ev.getY() - startY;
                if (!dragging) {
                    if (dx > touchSlop && dx > 2 * Math.abs(dy)) {
                        dragging = true;
                    } else if (Math.abs(dy) > touchSlop || dx < -touchSlop) {
                        tracking = false;
                    }
                }
                // Only the content view is shifted and no edge shadow is drawn, whereas the
                // library slides the window's content with a shadow beside it.
                if (dragging && content != null) content.setTranslationX(Math.max(0, dx));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                tracking = dragging = false;
                if (!wasDragging) break;
                if (velocity == null) velocity = VelocityTracker.obtain();
                velocity.addMovement(ev);
                velocity.computeCurrentVelocity(1000);
                float moved = ev.getX() - startX;
                int width = content != null ? content.getWidth() : 0;
                // The threshold is fixed at a third of the width with no setter; the library lets
                // it be set and defaults it to 0.3.
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (moved > width / 3f || velocity.getXVelocity() > minFling);
                if (release) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
                if (content != null && !activity.isFinishing()) {
                    content.animate().translationX(0).setDuration(200).start();
                }
                return true;
            default:
                break;
        }
        if (tracking) {
            if (velocity == null) velocity = VelocityTracker.obtain();
            velocity.addMovement(ev);
        }
        return dragging;
    }
}
