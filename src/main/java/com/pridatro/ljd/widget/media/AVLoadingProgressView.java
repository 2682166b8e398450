/*
 * Draws a 270-degree arc whose start angle comes from the uptime clock, so it spins without its
 * own animator. While the view is visible, each onDraw asks for another frame. setProgress clamps
 * the target and either jumps to it or animates mShownProgress up to it. onDraw prints that shown
 * value as text once it rounds above 0.
 */
package com.pridatro.ljd.widget.media;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Video loading indicator: a spinning arc, with the loading progress (0-100) shown as a
 * percentage in the middle once it is above 0.
 */
public class AVLoadingProgressView extends View {
    /**
     * Milliseconds per full turn of the arc.
     */
    private static final long TURN_DURATION = 1000;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Target progress after clamping, 0..100.
     */
    private int mProgress;
    /**
     * Value actually drawn, which lags the target while the animator runs.
     */
    private float mShownProgress;
    private ValueAnimator mAnimator;

    public AVLoadingProgressView(Context context) {
        this(context, null);
    }

    public AVLoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(3 * density);
        mArcPaint.setColor(0xffffffff);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** Sets the progress (clamped to 0..100); animate moves the shown value there smoothly. */
    public void setProgress(int progress, boolean animate) {
        // Clamped, e.g. 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        if (mAnimator != null) {
            // Any running animation is dropped so two animators never write mShownProgress at
            // once.
            mAnimator.cancel();
            mAnimator = null;
        }
        // Only increases animate; a drop, or animate false, sets the shown value at once.
        if (animate && mProgress > mShownProgress) {
            mAnimator = ValueAnimator.ofFloat(mShownProgress, mProgress);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mShownProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mShownProgress = mProgress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp is the preferred size; resolveSize keeps it within AT_MOST limits and gives way to
        // EXACTLY specs.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is inset by half the stroke so the stroke is not clipped. Example: 144px
        // content with a 9px stroke gives size 135.
        float half = mArcPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * half;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mOval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        // The angle comes from the clock, e.g. 250ms into a turn gives 90 degrees, so nothing has
        // to be stored between frames.
        float start = 360f * (SystemClock.uptimeMillis() % TURN_DURATION) / TURN_DURATION;
        canvas.drawArc(mOval, start, 270f, false, mArcPaint);
        // A shown value that rounds to 0 draws no text, only the arc.
        int shown = Math.round(mShownProgress);
        if (shown > 0) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Moving the baseline by half of ascent plus descent centres the text vertically,
            // since ascent is negative.
            canvas.drawText(shown + "%", cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
        // Asks for the next frame only while visible; once hidden, the loop stops until something
        // invalidates the view again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
