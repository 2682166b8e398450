/*
 * Draws a heart centred in the view that grows from 40% to 100% of a third of the smaller side
 * while fading from opaque to clear over 900 ms. show builds a fresh ValueAnimator whose update
 * listener writes progress and invalidates, and onDraw reads progress to build the path and the
 * alpha. progress stays at -1 whenever no run is active, which makes onDraw draw nothing. The end
 * listener resets progress and then calls the OnFinishListener; detaching from the window cancels
 * the run without that call.
 */
package com.pridatro.ljd.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Overlay that plays a "liked" animation: a heart in the middle grows and fades out. show()
 * starts it; the OnFinishListener is called when it has ended. Nothing is drawn otherwise.
 */
public class PressLikeView extends View {

    public interface OnFinishListener {
        void onFinish();
    }

    private static final long DURATION = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private ValueAnimator animator;
    /**
     * -1 marks idle; any value from 0 to 1 is the current point of a run, and onDraw scales and
     * fades by it.
     */
    private float progress = -1f;
    private OnFinishListener onFinishListener;

    public PressLikeView(Context context) {
        this(context, null);
    }

    public PressLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFF55555);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /** Plays the animation once (restarting it if it is running). */
    public void show() {
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
        // otherwise clear progress and report a finish for the run being replaced.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = -1f;
                invalidate();
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling with the listeners removed means no further redraws and no onFinish call
        // happen after the view leaves the window.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress < 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float maxSize = Math.min(getWidth(), getHeight()) / 3f;
        // Example: a 300 x 600 view gives maxSize 100, so at progress 0.5 the heart is 100 * (0.4
        // + 0.6 * 0.5) = 70 px.
        float size = maxSize * (0.4f + 0.6f * progress);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        heart.reset();
        float top = cy - size * 0.35f;
        // The path starts at the bottom tip, curves up the left side to the notch at top, then
        // mirrors down the right side back to the tip.
        heart.moveTo(cx, cy + size * 0.5f);
        heart.cubicTo(cx - size * 1.1f, cy - size * 0.2f, cx - size * 0.5f, cy - size * 0.9f, cx, top);
        heart.cubicTo(cx + size * 0.5f, cy - size * 0.9f, cx + size * 1.1f, cy - size * 0.2f, cx, cy + size * 0.5f);
        heart.close();
        // Alpha falls linearly with progress: 255 at the start, 127 at progress 0.5 and 0 at the
        // end.
        paint.setAlpha((int) (255 * (1f - progress)));
        canvas.drawPath(heart, paint);
    }
}
