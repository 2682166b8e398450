/*
 * Scroll container that decides on each move event whether to take the gesture from its children.
 * ACTION_DOWN records where the gesture began; each ACTION_MOVE compares the distance from that
 * point with the system touch slop, then checks the needScroll flag, before deferring to
 * NestedScrollView's own interception.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * NestedScrollView that leaves horizontal swipes to its children (e.g. a ViewPager) and, after
 * setNeedScroll(false), also vertical ones, so an inner list scrolls instead of the page.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    /**
     * Default true, so vertical drags behave as in a plain NestedScrollView.
     */
    private boolean needScroll = true;
    private float downX;
    private float downY;
    private final int touchSlop;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Whether this view may take vertical drags from its children.
     */
    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN still falls through to super, so NestedScrollView resets its own drag
                // tracking.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A gesture counts as horizontal once it has moved more than the slop sideways and
                // more sideways than vertically. Example: slop 16, moved 20 right and 5 down, so
                // the child keeps it.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                // Only interception is refused; the view's own onTouchEvent is left unchanged.
                if (!needScroll) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
