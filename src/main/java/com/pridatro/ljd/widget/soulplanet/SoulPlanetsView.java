/*
 * Stores one unit-sphere point per child and projects it into translation, scale, alpha and Z,
 * while each child's layout box stays centred. initFromAdapter builds the points, rotate turns
 * them from both the frame loop and touch drags, and applyPositions reads them together with
 * radius(), which depends on measured sizes. The frame Runnable reposts itself every 16 ms while
 * mRunning is set; attaching starts it and detaching stops it. Child i must stay paired with
 * mPoints[i], which holds because initFromAdapter removes all views before adding them in adapter
 * order.
 */
package com.pridatro.ljd.widget.soulplanet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays the adapter's planet views out on a slowly turning sphere. Planets in front are larger and
 * opaque, those at the back smaller and faint. Dragging turns the sphere (and sets the direction
 * it keeps turning in); tapping a planet calls OnTagClickListener.onItemClick.
 */
public class SoulPlanetsView extends ViewGroup {
    private static final long FRAME_DELAY = 16;
    /** Auto rotation per frame, in radians. */
    private static final float AUTO_SPEED = 0.004f;

    private PlanetAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    /** Unit-sphere coordinates of each child, {x, y, z}. */
    private float[][] mPoints = new float[0][];
    /**
     * Per-child multiplier from popularity, between 0.85 and 1.0.
     */
    private float[] mSizeFactors = new float[0];
    private float mDirX = 1f;   // auto rotation direction (screen x/y of a drag)
    private float mDirY = 1f;
    private final int mTouchSlop;
    private float mLastX;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    /**
     * True while a finger is turning the sphere. The frame loop skips its auto rotation then.
     */
    private boolean mDragging;
    private boolean mRunning;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (!mDragging) {
                // The direction is normalised, so the auto speed never depends on how fast the
                // last drag was. (3, -4) has length 5 and gives rotate(0.0024, -0.0032).
                float len = (float) Math.hypot(mDirX, mDirY);
                if (len > 0) {
                    rotate(mDirX / len * AUTO_SPEED, mDirY / len * AUTO_SPEED);
                }
            }
            // Reposts even while dragging, so auto rotation resumes without a restart. Only
            // mRunning ends the loop.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public SoulPlanetsView(Context context) {
        this(context, null);
    }

    public SoulPlanetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(false);
    }

    public void setAdapter(PlanetAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** (Re)creates the planets from the adapter and spreads them evenly over the sphere. */
    public void initFromAdapter() {
        removeAllViews();
        if (mAdapter == null) {
            mPoints = new float[0][];
            mSizeFactors = new float[0];
            return;
        }
        int count = mAdapter.getCount();
        mPoints = new float[count][];
        mSizeFactors = new float[count];
        // Starting at 1 means the division below never divides by zero. It also means all-zero
        // popularity gives the minimum factor.
        int maxPopularity = 1;
        for (int i = 0; i < count; i++) {
            maxPopularity = Math.max(maxPopularity, mAdapter.getPopularity(i));
        }
        for (int i = 0; i < count; i++) {
            // Fibonacci sphere: evenly spread points.
            double phi = Math.acos(-1.0 + (2.0 * i + 1.0) / count);
            // phi runs from near pi for i=0 to near 0 for the last point, so z=cos(phi) sweeps
            // from back to front. theta grows with sqrt(count*pi)*phi, which winds the points into
            // a spiral. With count 0 the loop does not run.
            double theta = Math.sqrt(count * Math.PI) * phi;
            mPoints[i] = new float[]{
                    (float) (Math.cos(theta) * Math.sin(phi)),
                    (float) (Math.sin(theta) * Math.sin(phi)),
                    (float) Math.cos(phi)};
            // Negative popularity counts as 0. Popularity 5 with a maximum of 10 gives
            // 0.85+0.075=0.925.
            mSizeFactors[i] = 0.85f + 0.15f * Math.max(0, mAdapter.getPopularity(i)) / maxPopularity;

            final int position = i;
            View child = mAdapter.getView(getContext(), i, this);
            // position is captured per child, so the listener reports the adapter index.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onItemClick(SoulPlanetsView.this, v, position);
                    }
                }
            });
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addView(child, lp);
        }
        requestLayout();
        // Rotation starts only if the view is already attached; otherwise onAttachedToWindow
        // starts it.
        startRotation();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The default of 300 dp is cut down by resolveSize to whatever the parent's spec allows.
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is centred; the sphere position is applied as translation.
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
        // Translations are reapplied because radius() depends on the new size.
        applyPositions();
    }

    private float radius() {
        int maxChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float half = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the smaller padded side minus half the largest child keeps planets inside: 300 px
        // content and an 80 px child give 150-40=110. The result is clamped at 0.
        return Math.max(0f, half - maxChild / 2f);
    }

    /** Turns the sphere: dx around the vertical axis, dy around the horizontal one (radians). */
    private void rotate(float dx, float dy) {
        // The dy turn is applied first, about the x axis, on y and z. The dx turn then uses the
        // new z, about the y axis. Both are rotations, so each point stays on the unit sphere.
        double cosX = Math.cos(dy), sinX = Math.sin(dy);
        double cosY = Math.cos(dx), sinY = Math.sin(dx);
        for (float[] p : mPoints) {
            double y = p[1] * cosX - p[2] * sinX;
            double z = p[1] * sinX + p[2] * cosX;
            double x = p[0] * cosY + z * sinY;
            z = -p[0] * sinY + z * cosY;
            p[0] = (float) x;
            p[1] = (float) y;
            p[2] = (float) z;
        }
        applyPositions();
    }

    private void applyPositions() {
        float radius = radius();
        // Taking the smaller count means a mismatch never indexes past either the children or the
        // points.
        int count = Math.min(getChildCount(), mPoints.length);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            float[] p = mPoints[i];
            float depth = (p[2] + 1f) / 2f;          // 0 = back, 1 = front
            // The front (z=1) gets the full size factor and alpha 1. The back (z=-1) gets half the
            // factor and alpha 0.3.
            float scale = (0.5f + 0.5f * depth) * mSizeFactors[i];
            float alpha = 0.3f + 0.7f * depth;
            child.setTranslationX(p[0] * radius);
            child.setTranslationY(p[1] * radius);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(alpha);
            // Higher translationZ for nearer planets makes them draw over farther ones.
            child.setTranslationZ(depth);
            if (mAdapter != null) {
                // White with the planet's alpha as the top byte: alpha 0.3 gives (int)76.5=76, so
                // 0x4CFFFFFF.
                mAdapter.onThemeColorChanged(child, ((int) (alpha * 255) << 24) | 0xffffff);
            }
        }
    }

    private void startRotation() {
        // The mRunning check stops a second call from posting a second loop.
        if (!mRunning && isAttachedToWindow()) {
            mRunning = true;
            postDelayed(mFrame, FRAME_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        mRunning = false;
        // The pending callback is removed as well as the flag cleared, so no frame runs after
        // detach.
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down is not intercepted, so children still get taps and their click listeners
                // can fire.
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only movement past the touch slop from the down point counts as a drag. The
                // group then takes the gesture and resets the last point, so the first rotation
                // does not jump.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    // Stops ancestors, such as a scrolling parent, from taking the drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // Claiming the down here sends the rest of the gesture to this view when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                float dy = event.getY() - mLastY;
                mLastX = event.getX();
                mLastY = event.getY();
                mDragging = true;
                // The angle is pixels over radius, so a planet follows the finger along the
                // sphere: 22 px on a 110 px radius turns 0.2 rad. The minimum of 1 avoids dividing
                // by zero before layout.
                float radius = Math.max(1f, radius());
                // Dragging right turns the front to the right; dragging down turns it down.
                rotate(dx / radius, -dy / radius);
                if (dx != 0 || dy != 0) {
                    // The last non-zero move becomes the auto direction, so the sphere keeps
                    // spinning the way it was flung.
                    mDirX = dx;
                    mDirY = -dy;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Auto rotation resumes on the next frame.
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }
}
