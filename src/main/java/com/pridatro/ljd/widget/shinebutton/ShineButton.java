/*
 * Draws a heart-shaped toggle and animates it. The constructor installs the real click handler on
 * the superclass, and the overridden setOnClickListener only stores the caller's listener for that
 * handler to forward to. setChecked runs a 500 ms ValueAnimator that writes mScale and
 * mShineProgress. onDraw reads those two fields to size the heart and place the rays.
 * onDetachedFromWindow cancels the animator and resets both fields, so a reattached button shows
 * the plain heart.
 */
package com.pridatro.ljd.widget.shinebutton;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Heart-shaped check button. A click toggles the checked state first and then calls the click
 * listener, so the listener sees the new state through isChecked(). Checking with animation
 * makes the heart bounce and, after init(Activity), sends out a burst of shine rays.
 */
public class ShineButton extends View {
    private static final int NORMAL_COLOR = 0xffffffff;
    private static final int CHECKED_COLOR = 0xffff3b5c;
    private static final int RAYS = 8;

    private boolean mChecked;
    private boolean mShineEnabled;
    private OnClickListener mUserClickListener;
    private float mScale = 1f;
    /**
     * Ray progress runs from 0 to 1. Any negative value means no rays, which onDraw checks with >=
     * 0.
     */
    private float mShineProgress = -1f;
    private ValueAnimator mAnimator;

    private final Paint mHeartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeartPath = new Path();

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeartPaint.setStyle(Paint.Style.FILL);
        mShinePaint.setStyle(Paint.Style.STROKE);
        mShinePaint.setStrokeCap(Paint.Cap.ROUND);
        mShinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mShinePaint.setColor(CHECKED_COLOR);
        // Registered on super, so the overridden setOnClickListener below cannot replace it.
        // Caller listeners are only stored, then called from here after the toggle.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked, true);
                if (mUserClickListener != null) {
                    mUserClickListener.onClick(v);
                }
            }
        });
    }

    /** Enables the shine burst for this button, which lives in activity's window. */
    public void init(Activity activity) {
        // Only whether the activity is non-null matters. It is not kept, and passing null turns
        // the burst off again.
        mShineEnabled = activity != null;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mUserClickListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Any running animation is cancelled and the scale and rays are reset first. Unchecking, or
     * checking without animation, therefore shows the plain heart at once.
     */
    public void setChecked(boolean checked, boolean anim) {
        mChecked = checked;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mScale = 1f;
        mShineProgress = -1f;
        if (checked && anim) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(500);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (float) animation.getAnimatedValue();
                    // Scale is 0.6 at t=0, 0.6+0.2+0.3=1.1 at t=0.5, and 1.0 at t=1. The heart
                    // pops past its rest size and settles exactly at it.
                    mScale = 0.6f + 0.4f * t + 0.3f * (float) Math.sin(Math.PI * t);
                    // At t=1 the rays are switched off, so none stay on screen after the last
                    // frame.
                    mShineProgress = mShineEnabled && t < 1f ? t : -1f;
                    invalidate();
                }
            });
            mAnimator.start();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mScale = 1f;
        mShineProgress = -1f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float size = Math.min(w, h) * 0.7f * mScale;

        if (mShineProgress >= 0f) {
            // outer works out to half the smaller side at every progress (0.35+0.15p+0.15-0.15p =
            // 0.5), so each ray shrinks toward a fixed outer circle while it fades. With a 100 px
            // side, p=0 draws from 35 to 50 and p=0.5 from 42.5 to 50.
            float inner = Math.min(w, h) * (0.35f + 0.15f * mShineProgress);
            float outer = inner + Math.min(w, h) * 0.15f * (1f - mShineProgress);
            mShinePaint.setAlpha((int) (255 * (1f - mShineProgress)));
            for (int i = 0; i < RAYS; i++) {
                double a = 2 * Math.PI * i / RAYS;
                canvas.drawLine(cx + (float) Math.cos(a) * inner, cy + (float) Math.sin(a) * inner,
                        cx + (float) Math.cos(a) * outer, cy + (float) Math.sin(a) * outer, mShinePaint);
            }
        }

        buildHeart(cx, cy, size);
        mHeartPaint.setColor(mChecked ? CHECKED_COLOR : NORMAL_COLOR);
        canvas.drawPath(mHeartPath, mHeartPaint);
    }

    /**
     * The bottom point sits at cy+0.9s and the two cubic halves meet at the top dip, cy-0.45s. The
     * control points at ±1.2s give the lobes their width. The same Path object is reset and reused
     * on every frame.
     */
    private void buildHeart(float cx, float cy, float size) {
        float s = size / 2f;
        mHeartPath.reset();
        mHeartPath.moveTo(cx, cy + s * 0.9f);
        mHeartPath.cubicTo(cx - s * 1.2f, cy + s * 0.1f, cx - s * 1.0f, cy - s * 1.0f, cx, cy - s * 0.45f);
        mHeartPath.cubicTo(cx + s * 1.0f, cy - s * 1.0f, cx + s * 1.2f, cy + s * 0.1f, cx, cy + s * 0.9f);
        mHeartPath.close();
    }
}
