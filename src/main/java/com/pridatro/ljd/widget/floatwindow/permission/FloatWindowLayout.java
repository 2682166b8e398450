/*
 * Builds a round text bubble that also carries overlay window parameters, so the keyed manager
 * adds it where those parameters say. While attached, a self-reposting runnable rereads the step
 * count from LJCountStepStorage. Every touch comes to onTouchEvent, which moves the window by the
 * finger's raw offset once the touch slop is passed, and otherwise treats the release as a click
 * for the listener.
 */
package com.pridatro.ljd.widget.floatwindow.permission;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridatro.ljd.storage.LJCountStepStorage;

/**
 * Round, draggable float bubble showing the current step count (refreshed every second while
 * shown). A tap calls OnClickFloatViewListener.onClickView. It carries its own
 * WindowManager.LayoutParams (near the right edge, a third down the screen).
 */
public class FloatWindowLayout extends FrameLayout {
    /**
     * Milliseconds between step count refreshes.
     */
    private static final long REFRESH_INTERVAL = 1000;

    private final TextView mStepText;
    /**
     * Movement up to this many pixels still counts as a tap.
     */
    private final int mTouchSlop;
    private OnClickFloatViewListener mListener;
    /**
     * Raw screen position of the finger and window x/y at ACTION_DOWN; every move is measured from
     * these.
     */
    private float mDownRawX;
    private float mDownRawY;
    private int mDownX;
    private int mDownY;
    private boolean mDragging;

    /**
     * Posts itself again after each update, so it runs once a second until removeCallbacks stops
     * it.
     */
    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            updateSteps();
            postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public FloatWindowLayout(Context context) {
        this(context, null);
    }

    public FloatWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A 64dp bubble, e.g. 192px at density 3.
        int size = (int) (64 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xcc333333);
        mStepText = new TextView(context);
        mStepText.setBackground(background);
        mStepText.setGravity(Gravity.CENTER);
        mStepText.setTextColor(0xffffffff);
        mStepText.setTextSize(12);
        addView(mStepText, new LayoutParams(size, size));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.START;
        // Keeps the bubble 8dp in from the right edge: with width 1080 and density 3, x = 1080 -
        // 192 - 24 = 864.
        params.x = context.getResources().getDisplayMetrics().widthPixels - size - (int) (8 * density);
        params.y = context.getResources().getDisplayMetrics().heightPixels / 3;
        // Not focusable, so key input stays with the app below; not touch-modal, so touches
        // outside the bubble go to the windows beneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        // The keyed manager's show finds these parameters and uses them as they are.
        setLayoutParams(params);
        // Sets the text once so the bubble shows a count before the first refresh.
        updateSteps();
    }

    public void setOnClickFloatViewListener(OnClickFloatViewListener listener) {
        mListener = listener;
    }

    private void updateSteps() {
        mStepText.setText("计步中\n" + LJCountStepStorage.getInstance().getStepCount() + "步");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any pending refresh is removed before posting, so reattaching never runs two loops.
        removeCallbacks(mRefresh);
        post(mRefresh);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop once the bubble leaves the screen.
        removeCallbacks(mRefresh);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is intercepted, so the inner TextView never gets one; the layout handles
        // drags and taps itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without window parameters the bubble is not in an overlay window; taps still work but
        // drags move nothing.
        WindowManager.LayoutParams params = lp instanceof WindowManager.LayoutParams
                ? (WindowManager.LayoutParams) lp : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = params != null ? params.x : 0;
                mDownY = params != null ? params.y : 0;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging && params != null && getParent() != null) {
                    // Raw coordinates are used because the window moves under the finger, which
                    // would shift view-relative coordinates. Example: down at raw x 500 with x
                    // 864, then move to 450, gives dx -50 and x 814.
                    params.x = mDownX + (int) dx;
                    params.y = mDownY + (int) dy;
                    try {
                        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                        wm.updateViewLayout(this, params);
                    } catch (Exception ignored) {
                        // not in a window of this window manager
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release after no drag is a tap.
                if (!mDragging) {
                    performClick();
                }
                mDragging = false;
                return true;
            default:
                // Cancel and other actions end any drag without a click.
                mDragging = false;
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // The base click runs first, so a plain OnClickListener and accessibility still see the
        // click; a set listener makes it count as handled.
        boolean handled = super.performClick();
        if (mListener != null) {
            mListener.onClickView(this);
            return true;
        }
        return handled;
    }

    /** Told when the float bubble is tapped. */
    public interface OnClickFloatViewListener {
        void onClickView(View v);
    }
}
