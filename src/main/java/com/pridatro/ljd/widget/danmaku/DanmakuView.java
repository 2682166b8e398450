/*
 * Animates a list of items leftward with a Runnable that reposts itself about every 16 ms. addItem
 * gives each item a row and a start x behind the last item in that row, and show starts the loop.
 * step moves every item by the distance for the elapsed time, drops those fully past the left
 * edge, and stops with onPlayEnd when the list is empty. The measured height follows the lowest
 * item, and a click is reported only when the same item is under the finger at press and release.
 */
package com.pridatro.ljd.widget.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls danmaku items from right to left across the view. Items are spread over as many rows
 * as fit the height and queued behind each other within a row. When the last item has left the
 * view, OnDanmakuListener.onPlayEnd is called.
 */
public class DanmakuView extends View {
    private static final long FRAME_DELAY = 16;

    private final List<IDanmakuItem> mItems = new ArrayList<>();
    private final float mSpeed;      // px per second
    /**
     * This is the horizontal gap between items in a row; half of it also separates rows.
     */
    private final int mGap;
    /**
     * True while frames are being posted; show and step use it to keep only one loop running.
     */
    private boolean mPlaying;
    private long mLastFrameTime;
    private OnDanmakuListener mDanmakuListener;
    private OnItemClickListener mItemClickListener;
    private IDanmakuItem mPressedItem;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mSpeed = 100 * density;
        mGap = (int) (16 * density);
    }

    public void setOnDanmakuListener(OnDanmakuListener listener) {
        mDanmakuListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Queues an item; it enters from the right in the least busy row. */
    public void addItem(IDanmakuItem item) {
        // Rows are computed from the current height and the new item's height, so before layout,
        // with height 0, every item goes into row 0.
        int rowHeight = item.getHeight() + mGap / 2;
        int rows = Math.max(1, getHeight() / Math.max(1, rowHeight));
        float[] rowEnd = new float[rows];
        for (IDanmakuItem other : mItems) {
            // Existing items are assigned to rows from their y; items beyond the current row count
            // are clamped into the last row.
            int row = Math.min(rows - 1, (int) (other.getY() / rowHeight));
            rowEnd[row] = Math.max(rowEnd[row], other.getX() + other.getWidth());
        }
        int row = 0;
        for (int i = 1; i < rows; i++) {
            // Only a strictly smaller end wins, so ties go to the upper row; an empty row has end
            // 0 and is chosen first.
            if (rowEnd[i] < rowEnd[row]) {
                row = i;
            }
        }
        // Example: view width 1080, row end 1300 and gap 48 put the item at x 1348, just behind
        // the last one.
        float startX = Math.max(item.getX(), getWidth());
        if (rowEnd[row] > 0) {
            startX = Math.max(startX, rowEnd[row] + mGap);
        }
        item.setPosition(startX, row * rowHeight);
        mItems.add(item);
        // The measured height depends on item positions, so a new row may grow the view.
        requestLayout();
        invalidate();
    }

    /** Starts scrolling; does nothing if already playing. */
    public void show() {
        if (mPlaying) {
            return;
        }
        mPlaying = true;
        // Starting the clock here makes the first step move by the time since show, not since an
        // earlier run.
        mLastFrameTime = SystemClock.uptimeMillis();
        postDelayed(mFrame, FRAME_DELAY);
    }

    private void step() {
        if (!mPlaying) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The distance comes from the real elapsed time, so late frames move items further instead
        // of slowing them. Example: 300 px/s and 20 ms elapsed give 6 px.
        float dx = mSpeed * (now - mLastFrameTime) / 1000f;
        mLastFrameTime = now;
        // Walking backwards keeps the indices valid while items are removed.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            IDanmakuItem item = mItems.get(i);
            item.setPosition(item.getX() - dx, item.getY());
            if (item.getX() + item.getWidth() < 0) {
                mItems.remove(i);
            }
        }
        invalidate();
        // The loop stops once the list empties; items added later need another call to show.
        if (mItems.isEmpty()) {
            mPlaying = false;
            if (mDanmakuListener != null) {
                mDanmakuListener.onPlayEnd();
            }
        } else {
            postDelayed(mFrame, FRAME_DELAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (IDanmakuItem item : mItems) {
            // The height is the bottom of the lowest item.
            height = Math.max(height, (int) item.getY() + item.getHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (IDanmakuItem item : mItems) {
            item.draw(canvas);
        }
    }

    private IDanmakuItem findItem(float x, float y) {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i).contains(x, y)) {
                return mItems.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedItem = findItem(event.getX(), event.getY());
                // The gesture is claimed only when it starts on an item, so other touches pass to
                // the views below.
                return mPressedItem != null;
            case MotionEvent.ACTION_UP:
                IDanmakuItem item = findItem(event.getX(), event.getY());
                boolean handled = false;
                // Items keep moving during the press, so the finger must still be over the same
                // item on release.
                if (item != null && item == mPressedItem) {
                    performClick();
                    if (mItemClickListener != null) {
                        handled = mItemClickListener.onItemClick(item);
                    }
                }
                mPressedItem = null;
                return handled;
            case MotionEvent.ACTION_CANCEL:
                mPressedItem = null;
                return false;
            default:
                // Returning true for moves while an item is pressed keeps the gesture until
                // release.
                return mPressedItem != null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending frame and clearing mPlaying stops the loop; show can restart it
        // after the view is attached again.
        removeCallbacks(mFrame);
        mPlaying = false;
    }

    public interface OnDanmakuListener {
        /** All items have scrolled out of the view. */
        void onPlayEnd();
    }

    public interface OnItemClickListener {
        /** @return true if the click was handled */
        boolean onItemClick(IDanmakuItem item);
    }
}
