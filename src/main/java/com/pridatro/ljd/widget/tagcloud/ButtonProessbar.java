/*
 * Draws only an arc, from progress and max fields that are volatile. The setters may run off the
 * UI thread and request a redraw with postInvalidate.
 */
package com.pridatro.ljd.widget.tagcloud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress drawn around a round button (e.g. "hold to stop"): the arc grows clockwise from
 * the top as the progress goes from 0 to the maximum. setUP may be called from any thread.
 */
public class ButtonProessbar extends View {
    private volatile int mProgress;
    private volatile int mMax = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public ButtonProessbar(Context context) {
        this(context, null);
    }

    public ButtonProessbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(0xffffa000);
    }

    /** Sets the current progress (0..max) and redraws. */
    public void setUP(int progress) {
        // Negative values become 0. Values over max are kept and clamped only when drawn.
        mProgress = Math.max(0, progress);
        postInvalidate();
    }

    /** Sets the progress that fills the whole ring. */
    public void setMAX(int max) {
        // max is at least 1, so the sweep division never divides by zero.
        mMax = Math.max(1, max);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int progress = Math.min(mProgress, mMax);
        if (progress <= 0) {
            return;
        }
        // The oval is inset by half the stroke so the stroke stays inside the padding. It is then
        // shrunk to a centred square so the ring stays circular.
        float half = mPaint.getStrokeWidth() / 2f;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float size = Math.min(mOval.width(), mOval.height());
        mOval.inset((mOval.width() - size) / 2f, (mOval.height() - size) / 2f);
        // The arc starts at -90 degrees, the top. Progress 25 of 100 sweeps 90 degrees to the
        // right side.
        canvas.drawArc(mOval, -90f, 360f * progress / mMax, false, mPaint);
    }
}
